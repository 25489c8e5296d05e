/*
 * Read-only pair of a name and a list of TimedValue items, made through the builder from
 * newBuilder(). A default instance is built and discarded at class initialisation.
 */
package model;

import java.util.List;

import annotations.Keep2;

public final class NamedList {

    private final String name;
    private final List<TimedValue> items;

    static {
        new NamedListBuilder().build();
    }

    NamedList(String name2, List<TimedValue> items2) {
        name = name2;
        items = items2;
    }

    public static NamedListBuilder newBuilder() {
        return new NamedListBuilder();
    }

    @Keep2
    public List<TimedValue> getItems() {
        return items;
    }

    @Keep2
    public String getName() {
        return name;
    }
}
