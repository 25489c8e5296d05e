// Stand-in for com.daasuu's BubbleLayout (the bubble layout library is not served): a layout drawn
// as a rounded bubble in its bubble colour.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final GradientDrawable bubble = new GradientDrawable();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubble.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        bubble.setColor(Color.WHITE);
        setBackground(bubble);
    }

    public BubbleLayout setBubbleColor(int bubbleColor) {
        bubble.setColor(bubbleColor);
        invalidate();
        return this;
    }
}
