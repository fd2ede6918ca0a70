/* Stand-in for Matisse's entry (Matisse is not served): Matisse.from(activity).choose(...)...
 * .forResult(code) fills the shared SelectionSpec and starts MatisseActivity for a result. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * Each builder call writes straight into the one shared SelectionSpec; choose resets most fields
 * first, so it must come before the other calls. forResult only starts the picker, which reads
 * that spec.
 */
public final class Matisse {
    private final Activity activity;
    private final SelectionSpec spec = SelectionSpec.getInstance();

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Starts a new setting: these kinds of files, everything else at its default. */
    public Matisse choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
        spec.showSingleMediaType = false;
        spec.themeId = R.style.Matisse_Zhihu;
        spec.orientation = -1;
        spec.countable = false;
        spec.maxSelectable = 1;
        spec.capture = false;
        spec.captureStrategy = null;
        spec.spanCount = 3;
        spec.thumbnailScale = 0.5f;
        spec.imageEngine = new GlideEngine();
        spec.originalable = false;
        spec.originalMaxSize = Integer.MAX_VALUE;
        spec.autoHideToobar = false;
        spec.hasInited = true;
        return this;
    }

    public Matisse showSingleMediaType(boolean single) {
        spec.showSingleMediaType = single;
        return this;
    }

    public Matisse countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public Matisse capture(boolean capture) {
        spec.capture = capture;
        return this;
    }

    public Matisse theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy strategy) {
        spec.captureStrategy = strategy;
        return this;
    }

    public Matisse maxSelectable(int max) {
        if (max < 1) throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        spec.maxSelectable = max;
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        spec.thumbnailScale = scale;
        return this;
    }

    public Matisse imageEngine(ImageEngine engine) {
        spec.imageEngine = engine;
        return this;
    }

    public Matisse originalEnable(boolean enable) {
        spec.originalable = enable;
        return this;
    }

    public Matisse maxOriginalSize(int size) {
        spec.originalMaxSize = size;
        return this;
    }

    public Matisse autoHideToolbarOnSingleTap(boolean hide) {
        spec.autoHideToobar = hide;
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
