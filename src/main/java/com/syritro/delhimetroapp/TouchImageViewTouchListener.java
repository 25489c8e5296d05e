package com.syritro.delhimetroapp;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds every event to both detectors, then drags the image while in the idle, drag or fling
 * state. It always consumes the event.
 */
class TouchImageViewTouchListener implements View.OnTouchListener
{
    // Reference of TouchImageView class
    final TouchImageView view;
    // PointF object to save the last point
    private PointF lastTouch;
    // Constructor
    TouchImageViewTouchListener(TouchImageView view, final TouchImageAccessor click)
    {
        this.view = view;
        lastTouch = new PointF();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The detectors run first so that a pinch can switch the state to zoom (3) before the
        // checks below.
        view.scaleDetector.onTouchEvent(event);
        view.gestureDetector.onTouchEvent(event);
        PointF currentTouch = new PointF(event.getX(), event.getY());
        // In the zoom state the drag code is skipped, so a pinch does not also pan the image.
        if (view.state == 1 ||
                view.state == 2 ||
                view.state == 4) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Save the coordinates of the current point
                    lastTouch.set(currentTouch);
                    // Cancel fling if it had started
                    if (view.fling != null) {
                        TouchImageFlingRunnable runningFling = view.fling;
                        if (runningFling.scroller != null) {
                            TouchImageView.setState(runningFling.view, 1);
                            runningFling.scroller.scroller.forceFinished(true);
                        }
                    }
                    // The TouchImageView began the dragging state
                    TouchImageView.setState(view, 2);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Finger moves along the screen while the TouchImageView is
                    // in drag state so we are post translating, fix the image
                    // and set the image matrix for the current view
                    if (view.state == 2) {
                        // The delta is taken from the previous move event, not from the touch-down
                        // point.
                        float deltaX = currentTouch.x - lastTouch.x;
                        float deltaY = currentTouch.y - lastTouch.y;
                        // No drag along an axis on which the image fits the view
                        float fixTransX = view.getImageWidth() <= view.viewWidth
                                ? 0.0F : deltaX;
                        float fixTransY = view.getImageHeight() <= view.viewHeight
                                ? 0.0F : deltaY;
                        view.matrix.postTranslate(fixTransX, fixTransY);
                        view.fixTranslation();
                        // Updated after every move, so each translation is incremental.
                        lastTouch.set(currentTouch.x, currentTouch.y);
                    }
                    break;
                // After either kind of lift, moves no longer translate until the next ACTION_DOWN
                // sets the drag state again.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Finger lifted, so the TouchImageView goes back to idle
                    TouchImageView.setState(view, 1);
                    break;
            }
        }
        // Set the image matrix and redraw for current view
        view.setImageMatrix(view.matrix);
        // Pass the event on to the listener set by the user
        if (view.userTouchListener != null)
            view.userTouchListener.onTouch(v, event);
        // Returning true keeps this view receiving the rest of the gesture, whatever the user
        // listener returns.
        return true;
    }
}
