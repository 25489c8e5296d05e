package model;

public final class RangeBuilder {

    private long start;
    private long end;

    /**
     * Start and end both begin at zero, whatever i is.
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

    /**
     * No check that start is not after end; values pass through unchanged.
     */
    public Range buildRange() {
        return new Range(start, end);
    }

    public ReversedRange buildReversedRange() {
        return new ReversedRange(start, end);
    }

    public RangeBuilder setStart(long start2) {
        start = start2;
        return this;
    }

    public RangeBuilder setEnd(long start2) {
        end = start2;
        return this;
    }

    public RangeBuilder setEnd2(long end2) {
        end = end2;
        return this;
    }

    public RangeBuilder setStart2(long start2) {
        start = start2;
        return this;
    }
}
