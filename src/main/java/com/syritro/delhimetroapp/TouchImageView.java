package com.syritro.delhimetroapp;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose image can be zoomed (pinch, double tap) and moved (drag, fling). The image is
 * drawn through matrix; at zoom 1 it fits the view, centred. The gestures are handled by
 * TouchImageViewTouchListener, TouchImageScaleListener, TouchImageGestureListener,
 * TouchImageFlingRunnable and ZoomAnimator. States: 1 idle, 2 drag, 3 pinch, 4 fling, 5 animated zoom.
 */
public class TouchImageView extends ImageView {
    Context context;
    Matrix matrix = new Matrix();
    float[] matrixValues = new float[9];
    int state = 1;
    float currentZoom = 1.0f;
    float minScale = 1.0f;
    float maxScale = 3.0f;
    int viewWidth;
    int viewHeight;
    TouchImageFlingRunnable fling;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    OnTouchListener userTouchListener;
    // Size of the image at zoom 1, and the zoom set by setZoom, shown whenever it is fitted again
    private float fitWidth;
    private float fitHeight;
    private ZoomState startZoom;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this, null));
        gestureDetector = new GestureDetector(context, new TouchImageGestureListener(this, null));
        super.setOnTouchListener(new TouchImageViewTouchListener(this, null));
        setScaleType(ScaleType.MATRIX);
    }

    static void setState(TouchImageView view, int state) {
        view.state = state;
    }

    /**
     * A listener set from outside gets every touch after the zoom handling.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        userTouchListener = listener;
    }

    public void setMaxZoom(float max) {
        maxScale = max;
    }

    /**
     * Shows the image at this zoom (1 = fitted to the view), centred, now and after each new image
     * or size.
     */
    public void setZoom(float scale) {
        startZoom = new ZoomState(this, scale, 0.5f, 0.5f, getScaleType());
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImage();
    }

    // The super constructor sets an android:src image before the fields exist, hence the matrix check.
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        fitWidth = scale * drawable.getIntrinsicWidth();
        fitHeight = scale * drawable.getIntrinsicHeight();
        currentZoom = 1.0f;
        matrix.setScale(scale, scale);
        if (startZoom != null) {
            scaleImage(startZoom.scale, viewWidth * startZoom.focusX, viewHeight * startZoom.focusY, false);
        } else {
            fixTranslation();
        }
        setImageMatrix(matrix);
    }

    float getImageWidth() {
        return fitWidth * currentZoom;
    }

    float getImageHeight() {
        return fitHeight * currentZoom;
    }

    /**
     * Multiplies the zoom by deltaScale about the focus point, kept within minScale..maxScale, or
     * within 0.75 minScale..1.25 maxScale while stretching (a pinch, brought back on its end).
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretch) {
        float lower = stretch ? minScale * 0.75f : minScale;
        float upper = stretch ? maxScale * 1.25f : maxScale;
        float previousZoom = currentZoom;
        currentZoom *= deltaScale;
        if (currentZoom > upper) {
            currentZoom = upper;
            deltaScale = upper / previousZoom;
        } else if (currentZoom < lower) {
            currentZoom = lower;
            deltaScale = lower / previousZoom;
        }
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixTranslation();
    }

    /**
     * Keeps the image over the view: centred on an axis where it is smaller than the view,
     * otherwise with no gap at either edge.
     */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float fixX = fixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = fixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private static float fixTrans(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2 - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        if (trans < viewSize - contentSize) {
            return viewSize - contentSize - trans;
        }
        return 0;
    }

    /**
     * View coordinates to image pixel coordinates, clipped to the image when clipToBitmap is set.
     */
    PointF toBitmapPoint(float x, float y, boolean clipToBitmap) {
        matrix.getValues(matrixValues);
        Drawable drawable = getDrawable();
        float bitmapX = (x - matrixValues[Matrix.MTRANS_X]) * drawable.getIntrinsicWidth() / getImageWidth();
        float bitmapY = (y - matrixValues[Matrix.MTRANS_Y]) * drawable.getIntrinsicHeight() / getImageHeight();
        if (clipToBitmap) {
            bitmapX = Math.min(Math.max(bitmapX, 0), drawable.getIntrinsicWidth());
            bitmapY = Math.min(Math.max(bitmapY, 0), drawable.getIntrinsicHeight());
        }
        return new PointF(bitmapX, bitmapY);
    }

    /**
     * Image pixel coordinates to view coordinates under the current matrix.
     */
    static PointF toViewPoint(TouchImageView view, float bitmapX, float bitmapY) {
        view.matrix.getValues(view.matrixValues);
        Drawable drawable = view.getDrawable();
        return new PointF(view.matrixValues[Matrix.MTRANS_X] + view.getImageWidth() * bitmapX / drawable.getIntrinsicWidth(),
                view.matrixValues[Matrix.MTRANS_Y] + view.getImageHeight() * bitmapY / drawable.getIntrinsicHeight());
    }
}
