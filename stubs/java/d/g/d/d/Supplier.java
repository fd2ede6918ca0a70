/* Stand-in for Fresco's common.internal.Supplier (obfuscated d.g.d.d), as BaseAppLication calls it. */
package d.g.d.d;

public interface Supplier<T> {
    T get();
}
