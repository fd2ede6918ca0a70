/* Stand-in for SoLoader's SystemDelegate: no native code is loaded here. */
package com.facebook.soloader.nativeloader;

public class SystemDelegate {
}
