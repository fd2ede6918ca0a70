/* Stand-in for Matisse's SelectionSpec (Matisse is not served): the one shared picker setting that
 * the screens fill in before starting MatisseActivity. */
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.List;
import java.util.Set;

/**
 * One shared, lazily created holder of picker settings as plain public fields, written by Matisse
 * and read by MatisseActivity.
 */
public class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public List<?> filters;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean hasInited;
    public boolean originalable;
    public boolean autoHideToobar;
    public int originalMaxSize;
    public boolean showPreview;

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
