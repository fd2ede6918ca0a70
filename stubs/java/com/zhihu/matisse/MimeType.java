/* Stand-in for Matisse's MimeType (Matisse is not served): the file kinds the picker may list.
 * ofImage() is the image set. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp"), MP4("mp4");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.range(JPEG, WEBP);
    }

    /** True when the file's extension is one of this kind's. */
    public boolean matches(String fileName) {
        String name = fileName.toLowerCase();
        for (String extension : extensions) {
            if (name.endsWith("." + extension)) return true;
        }
        return false;
    }
}
