package com.syritro.delhimetroapp;

import android.widget.ImageView;

/**
 * Holder for a zoom target: scale, focus point and scale type. The view argument is not stored.
 */
class ZoomState
{
    // Zoomed scale of the image
    public float scale;
    // x and y coordinates of the focus point on the image
    public float focusX;
    public float focusY;
    // Scale type of the image
    public ImageView.ScaleType scaleType;
    // Constructor
    public ZoomState(TouchImageView view, float targetZoom, float focusX, float focusY,
                     ImageView.ScaleType scaleType)
    {
        this.scale = targetZoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
