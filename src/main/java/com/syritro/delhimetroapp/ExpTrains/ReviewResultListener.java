package com.syritro.delhimetroapp.ExpTrains;

import X0.d_2;
import X0.i_2;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Callback for the review request.
 */
public final class ReviewResultListener implements d_2 {
    public final int mode;
    public final ExpressTrains expressTrains;

    // mode 0 closes the activity; any other mode keeps the review info of a successful task
    @Override 
    public final void a(i_2 task) {
        switch (this.mode) {
            case 0:
                Activity activity = this.expressTrains;

                activity.finish();
                return;
            default:
                ExpressTrains activity2 = this.expressTrains;

                if (task.p()) {
                    // Once reviewInfo is set, Back in ExpressTrains calls finish().
                    activity2.reviewInfo = (ReviewInfo) task.m();
                    return;
                }
                return;
        }
    }

    /**
     * ExpressTrains creates this with mode 1.
     */
    public ReviewResultListener(ExpressTrains expressTrains, int mode) {
        this.mode = mode;
        this.expressTrains = expressTrains;
    }
}
