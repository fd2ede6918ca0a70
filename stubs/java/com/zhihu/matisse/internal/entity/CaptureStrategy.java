/* Stand-in for Matisse's CaptureStrategy (Matisse is not served): where a photo taken in the
 * picker goes (public Pictures or the app's own, a sub-folder) and the FileProvider that shares it. */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
