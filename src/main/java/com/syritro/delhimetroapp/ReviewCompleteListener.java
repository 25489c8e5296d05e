package com.syritro.delhimetroapp;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;

/**
 * Mode 0 stores the review info only if the task succeeded, leaving it unchanged otherwise. Any
 * other mode finishes the activity once the task completes, whether or not it succeeded.
 * The owner is a NearestMetroStations screen, or the Route screen (route is then set instead).
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final int mode;

    public final NearestMetroStations owner;
    public final Route route;

    public ReviewCompleteListener(NearestMetroStations owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.route = null;
    }

    /**
     * Review task callback for the Route screen. Its modes are the reverse of ParkingTaskListener's.
     */
    public ReviewCompleteListener(Route route, int mode) {
        this.mode = mode;
        this.route = route;
        this.owner = null;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0: {
                if (this.route != null) {
                    Route route = this.route;
                    Objects.requireNonNull(route);
                    // Only a successful task sets reviewInfo. A failure leaves it unchanged.
                    if (task.isSuccessful()) {
                        route.reviewInfo = (ReviewInfo) task.getResult();
                    }
                    return;
                }

                NearestMetroStations owner = this.owner;

                Objects.requireNonNull(owner);
                if (task.isSuccessful()) {
                    owner.reviewInfo = (ReviewInfo) task.getResult();
                }

            }
            break;
            default:

                // Any non-zero mode ends the screen whatever the task result.
                final Activity activity = this.route != null ? this.route : owner;

                activity.finish();
                break;
        }
    }
}
