package com.syritro.delhimetroapp;

import com.google.android.play.core.review.ReviewInfo;

// Task completion listener for StationInfo: type 0 closes the screen,
// any other type stores the review info once the task succeeded.
public final class StationInfoCallback implements X0.d_2 {
    public final int callbackType;
    public final StationInfo stationInfo;

    @Override
    public final void a(X0.i_2 task) {
        // Type 0 closes the screen without reading the task.
        switch (callbackType) {
            case 0:{
                stationInfo.finish();
                return;
            }
            default:{
                // reviewInfo is left unchanged when p() is false.
                if (task.p()) {
                    stationInfo.reviewInfo = (ReviewInfo) task.m();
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
