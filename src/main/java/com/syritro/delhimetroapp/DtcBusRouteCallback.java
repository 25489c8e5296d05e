package com.syritro.delhimetroapp;

import com.google.android.play.core.review.ReviewInfo;

// Task completion listener for DtcBusRoute: type 0 closes the screen,
// any other type stores the review info once the task succeeded.
public final class DtcBusRouteCallback implements X0.d_2 {
    /**
     * Fixed at construction and selects the branch for every callback.
     */
    public final int callbackType;
    public final DtcBusRoute route;

    @Override
    public final void a(X0.i_2 task) {
        switch (callbackType) {
            case 0:{
                route.finish();
                return;
            }
            default:{
                // reviewInfo is left unchanged when p() is false.
                if (task.p()) {
                    route.reviewInfo = (ReviewInfo) task.m();
                }
                return;
            }
        }
    }

    public DtcBusRouteCallback(DtcBusRoute route, int callbackType) {
        this.callbackType = callbackType;
        this.route = route;
    }
}
