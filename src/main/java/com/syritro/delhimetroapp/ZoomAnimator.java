/*
 * Animates a TouchImageView to a target zoom over a fixed time by reposting itself on each
 * animation frame. The constructor sets the view's state to 5, records the start zoom, and turns
 * the focus point into bitmap coordinates, with its current screen position as the start and the
 * view centre as the end. Each run scales toward the interpolated zoom about that focus, slides
 * the focus toward the centre and applies the matrix. After the last frame it sets state 1.
 */
package com.syritro.delhimetroapp;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import util.MathUtil;

class ZoomAnimator implements Runnable {
    private AccelerateDecelerateInterpolator interpolator;
    private float startZoom;
    final TouchImageView view;
    private long startTime;
    private float targetZoom;
    private boolean stretch;
    private float focusX;
    private float focusY;
    private PointF endPoint;
    private PointF startPoint;

    @Override
    public void run() {
        // The animation runs for 500 ms
        float interpolate = interpolator.getInterpolation(Math.min(1.0f, (System.currentTimeMillis() - startTime) / 500.0f));
        // scaleImage takes a factor relative to the current zoom, so the interpolated zoom is
        // divided by currentZoom; for example, 2 over 1.6 gives 1.25.
        this.view.scaleImage(((double) MathUtil.interpolate(targetZoom, startZoom, interpolate, startZoom)) / ((double) this.view.currentZoom), focusX, this.focusY, this.stretch);
        final float currentX = MathUtil.interpolate(this.endPoint.x, this.startPoint.x, interpolate, this.startPoint.x);
        final float currentY = MathUtil.interpolate(this.endPoint.y, this.startPoint.y, interpolate, this.startPoint.y);
        final PointF focusOnView = TouchImageView.toViewPoint(this.view, this.focusX, this.focusY);
        // The focus is located on screen again after scaling and shifted by its gap to the
        // interpolated point, then passed through fixTranslation before the matrix is set.
        this.view.matrix.postTranslate(currentX - focusOnView.x, currentY - focusOnView.y);
        this.view.fixTranslation();
        this.view.setImageMatrix(this.view.matrix);
        // The time fraction is clamped to 1, and the loop ends once the interpolated value reaches
        // 1.
        if (interpolate < 1.0f) {
            this.view.postOnAnimation(this);
        } else {
            TouchImageView.setState(this.view, 1);
        }
    }

    ZoomAnimator(TouchImageView touchImageView, float targetZoom, float focusX, float focusY, boolean stretch) {
        this.view = touchImageView;
        this.interpolator = new AccelerateDecelerateInterpolator();
        TouchImageView.setState(touchImageView, 5);
        this.startTime = System.currentTimeMillis();
        this.startZoom = touchImageView.currentZoom;
        this.targetZoom = targetZoom;
        this.stretch = stretch;
        final PointF bitmapPoint = touchImageView.toBitmapPoint(focusX, focusY, false);
        this.focusX = bitmapPoint.x;
        this.focusY = bitmapPoint.y;
        this.startPoint = TouchImageView.toViewPoint(touchImageView, this.focusX, this.focusY);
        this.endPoint = new PointF(touchImageView.viewWidth / 2, touchImageView.viewHeight / 2);
    }
}
