/*
 * Read-only pair of long start and end values made by RangeBuilder.buildRange(); its static block
 * builds a zero-to-zero range at class load.
 */
package model;

import annotations.Keep2;

public final class Range {

    public static final int ZERO = 0;

    static {
        new RangeBuilder(0).buildRange();
    }


    private final long start;
    private final long end;

    Range(long start2, long end2) {
        start = start2;
        end = end2;
    }

    @Keep2
    public long getStart() {
        return start;
    }

    @Keep2
    public long getEnd() {
        return end;
    }
}
