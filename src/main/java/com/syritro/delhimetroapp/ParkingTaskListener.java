/*
 * Reacts to the completion of a Play Core Task for a Parking screen, doing what mode selects. The
 * close path ignores whether the task succeeded. The store path writes a successful task's result
 * into the screen's reviewInfo field.
 */
package com.syritro.delhimetroapp;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;

public final class ParkingTaskListener implements OnCompleteListener {
    // 0 closes the screen, any other value stores the review info.
    public final int mode;
    public final Parking parking;

    public ParkingTaskListener(Parking parking, int mode) {
        this.mode = mode;
        this.parking = parking;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0: {
                this.parking.finish();
                return;
            }
            default: {
                // Throws NullPointerException if no Parking was given, before the task is
                // inspected.
                Objects.requireNonNull(this.parking);
                // A failed task leaves reviewInfo at its previous value.
                if (task.isSuccessful()) {
                    this.parking.reviewInfo = (ReviewInfo) task.getResult();
                }
                return;
            }
        }
    }
}
