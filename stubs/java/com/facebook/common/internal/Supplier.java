/* Stand-in for Fresco's Supplier (Fresco can't start here), as BaseAppLication calls it. */
package com.facebook.common.internal;

public interface Supplier<T> {
    T get();
}
