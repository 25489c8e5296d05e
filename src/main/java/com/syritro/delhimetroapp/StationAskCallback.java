package com.syritro.delhimetroapp;

import com.google.android.play.core.review.ReviewInfo;

// Task completion listener for StationAsk1: type 0 stores the review info once
// the task succeeded, any other type closes the screen.
public final class StationAskCallback implements X0.d_2 {
    public final int callbackType;
    public final StationAsk1 station;

    @Override
    public final void a(X0.i_2 task) {
        // The mapping is the reverse of the other screens' callbacks: 0 stores review info here.
        switch (callbackType) {
            case 0:{
                // reviewInfo is left unchanged when p() is false.
                if (task.p()) {
                    station.reviewInfo = (ReviewInfo) task.m();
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
