/*
 * Read-only pair of a long timestamp and a TimedValueRange, made through the builder from
 * newBuilder(). A default instance is built and discarded at class initialisation.
 */
package model;

import annotations.Keep2;

public final class TimedValue {

    private final long timestamp;
    private final TimedValueRange value;

    static {
        new TimedValueBuilder().build();
    }

    TimedValue(long timestamp2, TimedValueRange value2) {
        timestamp = timestamp2;
        value = value2;
    }

    public static TimedValueBuilder newBuilder() {
        return new TimedValueBuilder();
    }

    @Keep2
    public long getTimestamp() {
        return timestamp;
    }

    @Keep2
    public TimedValueRange getValue() {
        return value;
    }
}
