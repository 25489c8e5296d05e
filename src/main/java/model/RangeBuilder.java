/*
 * Mutable builder holding one long start and one long end. The same two fields feed either
 * buildRange() or buildReversedRange(), so one builder can produce both types.
 */
package model;

public final class RangeBuilder {

    private long start;
    private long end;

    /**
     * Both branches set start and end to zero, so the argument never changes the result.
     */
    public RangeBuilder(int i) {
        if (i != 1) {
            this.start = 0L;
            this.end = 0L;
            return;
        }
        this.start = 0L;
        this.end = 0L;
    }

    public Range buildRange() {
        return new Range(start, end);
    }

    public ReversedRange buildReversedRange() {
        return new ReversedRange(start, end);
    }

    public RangeBuilder setStart(long start) {
        this.start = start;
        return this;
    }

    public RangeBuilder setEnd(long end) {
        this.end = end;
        return this;
    }

    /**
     * setEnd2 and setStart2 assign the same fields as setEnd and setStart.
     */
    public RangeBuilder setEnd2(long end) {
        this.end = end;
        return this;
    }

    public RangeBuilder setStart2(long start) {
        this.start = start;
        return this;
    }
}
