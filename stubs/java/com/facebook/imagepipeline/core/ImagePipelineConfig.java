/* Stand-in for Fresco's ImagePipelineConfig and its Builder. */
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Keeps just two settings; Fresco's config holds many more.
 */
public class ImagePipelineConfig {
    public final Context context;
    public final Supplier<MemoryCacheParams> bitmapMemoryCacheParamsSupplier;

    public ImagePipelineConfig(Builder builder) {
        context = builder.context;
        bitmapMemoryCacheParamsSupplier = builder.mBitmapMemoryCacheParamsSupplier;
    }

    public static class Builder {
        final Context context;
        public Supplier<MemoryCacheParams> mBitmapMemoryCacheParamsSupplier;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
