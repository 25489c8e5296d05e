/*
 * A Factory that returns the same instance on every get(); of() rejects null with a
 * NullPointerException, so get() never returns null.
 */
package di;

import java.util.Objects;

public final class InstanceFactory implements Factory {
    private final Object instance;

    private InstanceFactory(Object instance) {
        this.instance = instance;
    }

    public static Factory of(Object instance) {
        return new InstanceFactory(Objects.requireNonNull(instance, "instance cannot be null"));
    }

    @Override
    public Object get() {
        return instance;
    }
}
