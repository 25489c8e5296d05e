package com.syritro.delhimetroapp;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

// Task completion listener for DtcBusRoute: type 0 closes the screen,
// any other type stores the review info once the task succeeded.
public final class DtcBusRouteCallback implements OnCompleteListener {
    /**
     * Fixed at construction and selects the branch for every callback.
     */
    public final int callbackType;
    public final DtcBusRoute route;

    @Override
    public final void onComplete(Task task) {
        switch (callbackType) {
            case 0:{
                route.finish();
                return;
            }
            default:{
                // reviewInfo is left unchanged when isSuccessful() is false.
                if (task.isSuccessful()) {
                    route.reviewInfo = (ReviewInfo) task.getResult();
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
