/*
 * Wraps a Provider so that the first get() computes the value once under a lock and later calls
 * return the cached value without locking. The volatile field is read once outside the lock and
 * again inside it, and the delegate is dropped after use.
 */
package di;

import inject.Provider;

public final class DoubleCheck implements Provider {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value = UNINITIALIZED;
    private volatile Provider provider;

    private DoubleCheck(Provider provider) {
        this.provider = provider;
    }

    /**
     * Wrapping a DoubleCheck returns it unchanged, so a provider is not cached twice.
     */
    public static Provider wrap(Provider delegate) {
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck(delegate);
    }

    /**
     * If a re-entrant call already stored a value, the outer result must be that same object, or
     * two instances exist.
     */
    public static Object checkRecursiveResult(Object oldValue, Object newValue) {
        if ((oldValue != UNINITIALIZED) && oldValue != newValue) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + oldValue + " & " + newValue + ". This is likely due to a circular dependency.");
        } else {
            return newValue;
        }
    }

    @Override
    public Object get() {
        Object value = this.value;
        if (value == UNINITIALIZED) {
            synchronized (this) {
                value = this.value;
                if (value == UNINITIALIZED) {
                    value = provider.get();
                    // this.value is read again because Java locks are reentrant: a recursive get()
                    // on the same thread can set it during provider.get().
                    Object recursiveResult = checkRecursiveResult(this.value, value); // detects recursive usage
                    this.value = recursiveResult;
                    provider = null;
                }
            }
        }
        return value;
    }
}
