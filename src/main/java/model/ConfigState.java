/*
 * Read-only result of ConfigBuilder holding a reversed range, a list of named lists, a profile
 * config and a label. The constructor is package-private, so outside code obtains instances
 * through builder(), and the getters are marked Keep2.
 */
package model;

import java.util.List;

import annotations.Keep2;

public final class ConfigState {
    private final ReversedRange range;
    private final List<NamedList> entries;
    private final ProfileConfig config;
    private final String label;

    static {
        // Builds an all-default instance and discards it when the class is first initialised; the
        // result is not stored.
        new ConfigBuilder().build();
    }

    ConfigState(ReversedRange range2, List<NamedList> entries2, ProfileConfig config2, String label2) {
        range = range2;
        entries = entries2;
        config = config2;
        label = label2;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    @Keep2
    public String getLabel() {
        return label;
    }

    @Keep2
    public ProfileConfig getConfig() {
        return config;
    }

    @Keep2
    public List<NamedList> getEntries() {
        return entries;
    }

    @Keep2
    public ReversedRange getRange() {
        return range;
    }
}
