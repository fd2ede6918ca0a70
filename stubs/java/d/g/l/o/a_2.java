/* Stand-in for SoLoader's NativeLoader (obfuscated d.g.l.o.a_2): remembers its delegate. */
package d.g.l.o;

public class a_2 {
    private static c_2 delegate;

    /** isInitialized() */
    public static synchronized boolean b() {
        return delegate != null;
    }

    /** init(delegate) */
    public static synchronized void a(c_2 loaderDelegate) {
        delegate = loaderDelegate;
    }
}
