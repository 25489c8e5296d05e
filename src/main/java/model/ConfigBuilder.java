/*
 * Mutable, chainable builder for ConfigState; each setter returns this, and build() hands the
 * current fields to the ConfigState constructor.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigBuilder {

    private ReversedRange range;
    private List<NamedList> entries;
    private ProfileConfig config;
    private String label;

    /**
     * This constructor is package-private, so callers use ConfigState.builder(). Range and config
     * start as null, with an empty entry list and an empty label.
     */
    ConfigBuilder() {
        range = null;
        entries = new ArrayList<NamedList>();
        config = null;
        label = "";
    }

    public ConfigBuilder addEntry(NamedList entry) {
        entries.add(entry);
        return this;
    }

    public ConfigState build() {
        // The list is wrapped in a read-only view rather than copied, so entries added to this
        // builder after build() still appear in the built state.
        return new ConfigState(range, Collections.unmodifiableList(entries), config, label);
    }

    public ConfigBuilder setLabel(String label2) {
        label = label2;
        return this;
    }

    public ConfigBuilder setConfig(ProfileConfig config2) {
        config = config2;
        return this;
    }

    public ConfigBuilder setRange(ReversedRange range2) {
        range = range2;
        return this;
    }
}
