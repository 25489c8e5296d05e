package com.syritro.delhimetroapp;

import android.graphics.Matrix;

/**
 * Animates a fling one frame at a time and reposts itself until the scroller has no further
 * offset.
 */
class TouchImageFlingRunnable implements Runnable
{
    // Reference of TouchImageView class
    final TouchImageView view;
    // Scroller driving the fling
    ImageScroller scroller;
    // Last scroll position applied to the image
    int lastX;
    int lastY;
    // Constructor
    TouchImageFlingRunnable(TouchImageView view, int velocityX, int velocityY)
    {
        this.view = view;
        // Switch the view to the fling state
        TouchImageView.setState(view, 4);
        // Instance of ImageScroller
        scroller = new ImageScroller(view, view.context);
        // Read the current values of the image matrix
        view.matrix.getValues(view.matrixValues);
        // Current translation of the image
        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;


        // When the image is wider than the view, x may run from viewWidth - imageWidth up to 0.
        // For example, a 1080 view and a 2000 image give -920..0. Otherwise x stays pinned at its
        // start value.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;

        } else {
            minX = maxX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;

        } else {
            minY = maxY = startY;
        }
        // Initialize the ImageScroller instance with the fling-specific data
        scroller.scroller.fling(startX, startY, velocityX, velocityY,
                minX, maxX, minY, maxY);
        // The per-frame deltas in run() are measured from these values, so they must start at the
        // fling origin.
        lastX = startX;
        lastY = startY;
    }
    @Override
    public void run() {
        if (scroller.scroller.isFinished()) {
            // Animation finished
            scroller = null;
            return;
        }
        // One step per frame: the step that ends the fling still reports true and is applied.
        boolean moved = scroller.scroller.computeScrollOffset();
        if (moved) {
            int newX = scroller.scroller.getCurrX();
            int newY = scroller.scroller.getCurrY();

            // Only the step since the previous frame is applied, because the matrix already holds
            // the earlier steps.
            int transX = newX - lastX;
            int transY = newY - lastY;

            lastX = newX;
            lastY = newY;
            // Post the translation values into the matrix
            view.matrix.postTranslate(transX, transY);
            // Fix the translation values if they go beyond limit
            view.fixTranslation();
            // Set the image matrix for current transformations
            view.setImageMatrix(view.matrix);

            // Reposting continues the animation on the next frame.
            view.postOnAnimation(this);
        }
    }
}
