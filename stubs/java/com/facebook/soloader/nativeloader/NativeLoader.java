/* Stand-in for SoLoader's NativeLoader: remembers its delegate. */
package com.facebook.soloader.nativeloader;

public class NativeLoader {
    private static SystemDelegate delegate;

    public static synchronized boolean isInitialized() {
        return delegate != null;
    }

    /**
     * A second init replaces the delegate here; SoLoader's NativeLoader throws
     * IllegalStateException instead.
     */
    public static synchronized void init(SystemDelegate loaderDelegate) {
        delegate = loaderDelegate;
    }
}
