/*
 * Turns taps and flings on a TouchImageView into image actions. Double tap animates between the
 * view's minimum and maximum zoom, but only while the view's state is 1. A fling stops any running
 * fling and starts a new TouchImageFlingRunnable. Single tap and long press are passed on as the
 * view's click and long click.
 */
package com.syritro.delhimetroapp;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchImageGestureListener extends GestureDetector.SimpleOnGestureListener
{
    // Reference of TouchImageView class
    final TouchImageView view;
    // Constructor
    TouchImageGestureListener(TouchImageView view, final TouchImageAccessor click)
    {
        super();
        this.view = view;
    }
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean handled = true;
        // Double tap toggles between minimum and maximum zoom when idle
        if (view.state == 1) {
            // Only a zoom exactly equal to minScale goes to maxScale. Any other zoom, even one
            // between the two, goes back to minScale.
            float targetZoom = (view.currentZoom == view.minScale)
                    ? view.maxScale : view.minScale;

            ZoomAnimator animator =
                    new ZoomAnimator(view, targetZoom, e.getX(), e.getY(), false);

            // The animator runs on the next animation frame; false is passed as the last
            // ZoomAnimator argument, where onScaleEnd passes true.
            view.postOnAnimation(animator);
        } else {
            handled = false;
        }
        return handled;
    }
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        // A finished fling has already cleared its scroller in run, so only a live one is forced
        // to finish and its view set back to state 1.
        if (view.fling != null) {
            TouchImageFlingRunnable previousFling = view.fling;
            // Cancel the running fling
            if (previousFling.scroller != null) {
                TouchImageView.setState(previousFling.view, 1);
                previousFling.scroller.scroller.forceFinished(true);
            }
        }

        TouchImageFlingRunnable flingRunnable = new TouchImageFlingRunnable(
                view, (int) velocityX, (int) velocityY);

        // Stored on the view so the next fling, or a touch-down in the touch listener, can stop
        // it.
        view.fling = flingRunnable;

        view.postOnAnimation(view.fling);

        // Returns the base class result, which for SimpleOnGestureListener is false.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.performClick();
    }
    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }
}
