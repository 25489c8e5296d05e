/*
 * Static color helpers: theme attribute lookups through MaterialAttributes, alpha blending of two
 * colors, and integer clamping.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

public class ThemeColors {
    public static int resolveColor(View view, int attributeColor) {
        // resolveOrThrow throws when the theme lacks the attribute and names the view's class in
        // the error.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attributeColor, view.getClass().getCanonicalName());
    }

    public static int blendColor(int baseColor, int overlayColor, float alpha) {
        // Scales the overlay's own alpha; e.g. overlay alpha 200 with alpha 0.5 gives 100, then
        // that color is composited over baseColor.
        int a = Math.round(alpha * Color.alpha(overlayColor));
        int overlayColorWithAlpha = ColorUtils.setAlphaComponent(overlayColor, a);
        return ColorUtils.compositeColors(overlayColorWithAlpha, baseColor);
    }

    /**
     * When min exceeds max, values below min return min and all others return max.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return Math.min(value, max);
    }


    public static int resolveThemeColor(Context context, int attr, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        // A null result means the theme has no such attribute, so defaultValue is returned.
        if (value != null) {
            return value.data;
        }
        return defaultValue;
    }
}
