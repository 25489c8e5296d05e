package util;

/**
 * Small arithmetic helpers for the zoom animation.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /**
     * Linear step from c by fraction t of the distance a - b: interpolate(end, start, t, start)
     * gives start at t = 0 and end at t = 1.
     */
    public static float interpolate(float a, float b, float t, float c) {
        return c + t * (a - b);
    }
}
