/*
 * Read-only start/end pair made by RangeBuilder.buildReversedRange(); the getters return the
 * stored values without swapping them.
 */
package model;

import annotations.Keep2;

public final class ReversedRange {

    public static final int ZERO = 0;

    static {
        new RangeBuilder(1).buildReversedRange();
    }

    private final long start;
    private final long end;

    ReversedRange(long start2, long end2) {
        start = start2;
        end = end2;
    }

    @Keep2
    public long getEnd() {
        return end;
    }

    @Keep2
    public long getStart() {
        return start;
    }
}
