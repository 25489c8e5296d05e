package com.syritro.delhimetroapp;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

/**
 * Mode 0 stores the review info only if the task succeeded, leaving it unchanged otherwise. Any
 * other mode finishes the activity once the task completes, whether or not it succeeded.
 */
public final class ReviewCompleteListener implements X0.d_2 {
    public final int mode;

    public final NearestMetroStations owner;

    public ReviewCompleteListener(NearestMetroStations owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void a(X0.i_2 task) {
        switch (this.mode) {
            case 0: {

                NearestMetroStations owner = this.owner;

                Objects.requireNonNull(owner);
                if (task.p()) {
                    owner.reviewInfo = (ReviewInfo) task.m();
                }

            }
            break;
            default:

                final Activity activity = owner;

                activity.finish();
                break;
        }
    }
}
