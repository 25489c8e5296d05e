/*
 * Immutable value holding four edge offsets that converts to and from android.graphics.Insets.
 * of() is the public factory and returns the shared EMPTY instance for all zeros; equals compares
 * the four fields, so equality does not depend on that sharing.
 */
package app.insets;

import android.graphics.Insets;

public final class InsetsCompat {
    /**
     * A constant representing empty insets.
     */
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Private so instances come only through of() or fromPlatform().
     */
    private InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Returns an instance of InsetsCompat with the specified insets.
     *
     * @param left The left inset.
     * @param top The top inset.
     * @param right The right inset.
     * @param bottom The bottom inset.
     * @return the Insets instance
     */
    public static InsetsCompat of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    public static InsetsCompat fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatform() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        InsetsCompat insets = (InsetsCompat) other;
        return (bottom == insets.bottom) && (left == insets.left) && (right == insets.right)
                && (top == insets.top);
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in left, top, right, bottom order; for (1, 2, 3, 4)
        // it goes 1, then 33, then 1026, then 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        // Output starts with Insets{ rather than the class name, for example Insets{left=1, top=2,
        // right=3, bottom=4}.
        final StringBuilder sb = new StringBuilder("Insets{");
        sb.append("left=").append(left);
        sb.append(", top=").append(top);
        sb.append(", right=").append(right);
        sb.append(", bottom=").append(bottom);
        sb.append('}');
        return sb.toString();
    }
}
