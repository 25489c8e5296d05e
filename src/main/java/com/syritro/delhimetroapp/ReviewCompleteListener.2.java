package com.syritro.delhimetroapp;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

/**
 * Review task callback for the Route screen. Its modes are the reverse of ParkingTaskListener's.
 */
public final class ReviewCompleteListener implements X0.d_2 {
    // 0 stores the review info, any other value closes the screen.
    public final int mode;
    public final Route route;

    public ReviewCompleteListener(Route route, int i) {
        this.mode = i;
        this.route = route;
    }

    @Override
    public final void a(X0.i_2 task) {
        switch (this.mode) {
            case 0: {
                Route route = this.route;
                Objects.requireNonNull(route);
                // Only a successful task sets reviewInfo. A failure leaves it unchanged.
                if (task.p()) {
                    route.reviewInfo = (ReviewInfo) task.m();
                }
                return;
            }
            default: {
                // Any non-zero mode ends the screen whatever the task result.
                Activity activity = this.route;
                activity.finish();
                return;
            }
        }
    }
}
