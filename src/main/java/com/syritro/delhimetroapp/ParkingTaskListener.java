package com.syritro.delhimetroapp;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;

/**
 * Completion callback for a review task on the Parking screen. The mode chooses between finishing
 * the screen and storing the result.
 */
public final class ParkingTaskListener implements OnCompleteListener {
    // 0 closes the screen, any other value stores the review info.
    public final int mode;
    public final Parking parking;

    public ParkingTaskListener(Parking parking, int i) {
        this.mode = i;
        this.parking = parking;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0: {
                // Mode 0 ends the screen whatever the task result.
                Activity activity = this.parking;
                activity.finish();
                return;
            }
            default: {
                Parking parking = this.parking;
                Objects.requireNonNull(parking);
                // Only a successful task yields a ReviewInfo. On failure reviewInfo keeps its
                // earlier value.
                if (task.isSuccessful()) {
                    parking.reviewInfo = (ReviewInfo) task.getResult();
                }
                return;
            }
        }
    }
}
