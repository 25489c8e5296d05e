package com.syritro.delhimetroapp;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

// Task completion listener for StationInfo: type 0 closes the screen,
// any other type stores the review info once the task succeeded.
public final class StationInfoCallback implements OnCompleteListener {
    public final int callbackType;
    public final StationInfo stationInfo;

    @Override
    public final void onComplete(Task task) {
        // Type 0 closes the screen without reading the task.
        switch (callbackType) {
            case 0:{
                stationInfo.finish();
                return;
            }
            default:{
                // reviewInfo is left unchanged when the task failed.
                if (task.isSuccessful()) {
                    stationInfo.reviewInfo = (ReviewInfo) task.getResult();
                }
                return;
            }
        }
    }

    public StationInfoCallback(StationInfo stationInfo, int callbackType) {
        this.callbackType = callbackType;
        this.stationInfo = stationInfo;
    }
}
