/*
 * Feeds pinch gestures to a TouchImageView. The start of a pinch sets state 3, and each scale step
 * hands the factor and focus point to scaleImage. At the end the view returns to state 1. If the
 * zoom finished outside minScale to maxScale, a ZoomAnimator brings it back to the nearest limit
 * around the view centre.
 */
package com.syritro.delhimetroapp;

import android.view.ScaleGestureDetector;

class TouchImageScaleListener
        extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    // Reference of TouchImageView class
    final TouchImageView view;

    // Constructor
    TouchImageScaleListener(TouchImageView view, final TouchImageAccessor click)
    {
        super();
        this.view = view;
    }

    // ScaleGestureDetector.SimpleOnScaleGestureListener callbacks
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // User started doing zoom on the TouchImageView view
        view.scaleImage(detector.getScaleFactor(),
                detector.getFocusX(), detector.getFocusY(), true);
        // Returning true tells the detector the factor was used, so the next factor is measured
        // from this event.
        return true;
    }

    // ScaleGestureDetector.SimpleOnScaleGestureListener callbacks
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        TouchImageView.setState(view, 1);

        // Example: with minScale 1 and maxScale 3, a pinch ending at 3.4 animates to 3, while one
        // ending at 2 keeps its zoom and posts nothing.
        float animateToZoom = view.currentZoom;
        boolean animateToZoomBoundary = false;
        if (view.currentZoom > view.maxScale) {
            animateToZoom = view.maxScale;
            animateToZoomBoundary = true;

        } else if (view.currentZoom < view.minScale) {
            animateToZoom = view.minScale;
            animateToZoomBoundary = true;

        }
        if (animateToZoomBoundary) {
            // The centre uses integer division of the view size, so a width of 1081 gives 540.
            ZoomAnimator animator =
                    new ZoomAnimator(view, animateToZoom, view.viewWidth / 2, view.viewHeight / 2,
                            true );
            view.postOnAnimation(animator);
        }
    }

    // ScaleGestureDetector.SimpleOnScaleGestureListener callbacks
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        /**
         * Zooming the TouchImageView starts, so switch it to the zoom state
         */
        TouchImageView.setState(view, 3);
        // Returning true lets the detector go on to report onScale for this gesture.
        return true;
    }
}
