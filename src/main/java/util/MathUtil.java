package util;

/**
 * Small arithmetic helpers for the zoom animation.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /**
     * Linear step from origin by fraction t of the distance end - start: interpolate(end, start, t,
     * start) gives start at t = 0 and end at t = 1.
     */
    public static float interpolate(float end, float start, float t, float origin) {
        return origin + t * (end - start);
    }
}
