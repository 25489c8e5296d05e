/*
 * Fills a new DisplayMetrics from the given Display and returns it; getDisplayMetrics makes
 * exactly the same call under a second name.
 */
package ui;

import android.util.DisplayMetrics;
import android.view.Display;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static DisplayMetrics getMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        return getMetrics(display);
    }
}
