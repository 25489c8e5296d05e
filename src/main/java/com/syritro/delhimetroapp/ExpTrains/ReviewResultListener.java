/*
 * Handles the result of the Play review-flow request for ExpressTrains. Mode 0 closes the
 * activity, and any other mode stores the ReviewInfo only when the task succeeds.
 */
package com.syritro.delhimetroapp.ExpTrains;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewResultListener implements OnCompleteListener<ReviewInfo> {
    public final int mode;
    public final ExpressTrains expressTrains;

    // mode 0 closes the activity; any other mode keeps the review info of a successful task
    @Override 
    public final void onComplete(Task<ReviewInfo> task) {
        switch (this.mode) {
            case 0:
                this.expressTrains.finish();
                return;
            default:
                if (task.isSuccessful()) {
                    // onBackPressed reads this field to decide between default back handling and
                    // finish().
                    this.expressTrains.reviewInfo = task.getResult();
                    return;
                }
                return;
        }
    }

    public ReviewResultListener(ExpressTrains expressTrains, int mode) {
        this.mode = mode;
        this.expressTrains = expressTrains;
    }
}
