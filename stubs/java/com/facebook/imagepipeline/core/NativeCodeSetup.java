/* Stand-in for Fresco's NativeCodeSetup: the use-native-code flag. */
package com.facebook.imagepipeline.core;

public class NativeCodeSetup {
    public static boolean sUseNativeCode;
}
