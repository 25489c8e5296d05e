/*
 * Returns a context themed with an overlay read from the view's attributes, or the original
 * context when no overlay is set or it is already applied. After wrapping, a theme from
 * android:theme, or failing that from the second THEME_ATTRS entry, is applied on top with force.
 * That theme therefore takes precedence over the overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {
    private static final int[] THEME_ATTRS = {android.R.attr.theme, 2130903847};
    private static final int[] OVERLAY_ATTRS = {2130903606};

    public static Context wrap(Context original, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeResId;
        TypedArray a = original.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int overlay = a.getResourceId(0, 0);
        a.recycle();

        // Comparing the wrapper's theme id avoids wrapping again when a context already carrying
        // this overlay is passed in.
        final boolean alreadyApplied = original instanceof ContextThemeWrapper && ((ContextThemeWrapper) original).getThemeResId() == overlay;
        if (overlay != 0 && !alreadyApplied) {
            final Context themedContext = new ContextThemeWrapper(original, overlay);
            // This read passes no default style, so only the attribute set and the context theme
            // supply values.
            a = original.obtainStyledAttributes(attrs, THEME_ATTRS);
            themeResId = a.getResourceId(0, 0);
            final int appTheme = a.getResourceId(1, 0);
            a.recycle();

            if (themeResId == 0) { // android:theme, if specified, takes precedence over the second attribute
                themeResId = appTheme;
            }

            if (themeResId != 0) {
                // force=true lets this theme override attributes the overlay already set.
                themedContext.getTheme().applyStyle(themeResId, true);
            }
            return themedContext;
        } else {
            return original;
        }
    }
}
