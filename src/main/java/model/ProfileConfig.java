/*
 * Read-only wrapper around one Range interval, made through newBuilder(); a default instance is
 * built and discarded at class initialisation.
 */
package model;

import annotations.Keep2;

public final class ProfileConfig {

    private final Range interval;

    static {
        new ProfileConfigBuilder().build();
    }

    ProfileConfig(Range interval2) {
        interval = interval2;
    }

    public static ProfileConfigBuilder newBuilder() {
        return new ProfileConfigBuilder();
    }

    @Keep2
    public Range getInterval() {
        return interval;
    }
}
