package com.syritro.delhimetroapp;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

// Task completion listener for StationAsk1: type 0 stores the review info once
// the task succeeded, any other type closes the screen.
public final class StationAskCallback implements OnCompleteListener {
    public final int callbackType;
    public final StationAsk1 station;

    @Override
    public final void onComplete(Task task) {
        // The mapping is the reverse of the other screens' callbacks: 0 stores review info here.
        switch (callbackType) {
            case 0:{
                // reviewInfo is left unchanged when the task failed.
                if (task.isSuccessful()) {
                    station.reviewInfo = (ReviewInfo) task.getResult();
                }
                return;
            }
            default:{
                station.finish();
                return;
            }
        }
    }

    public StationAskCallback(StationAsk1 station, int callbackType) {
        this.callbackType = callbackType;
        this.station = station;
    }
}
