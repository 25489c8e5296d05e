/*
 * Handles a completed Play Core task for a Tour. The mode given to the constructor decides the
 * action.
 */
package com.syritro.delhimetroapp;

import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

// Mode 0 closes the tour; any other mode stores the review info from a successful task.
public final class TourResultHandler implements OnCompleteListener {
    public final int mode;
    public final Tour tour;

    public TourResultHandler(Tour tour, int mode) {
        this.mode = mode;
        this.tour = tour;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                // Finishes the tour whether or not the task succeeded.
                this.tour.finish();
                return;
            default:
                Tour tour = this.tour;
                // Throws NullPointerException if the handler was built with a null tour.
                Objects.requireNonNull(tour);
                // A failed task leaves the tour's reviewInfo unchanged.
                if (task.isSuccessful()) {
                    tour.reviewInfo = (ReviewInfo) task.getResult();
                    return;
                }
                return;
        }
    }
}
