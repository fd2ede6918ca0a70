/* Stand-in for Fresco's PipelineDraweeControllerBuilderSupplier; images load through Glide here. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.common.internal.Supplier;

/**
 * get returns the Context, unlike Fresco, which returns a new PipelineDraweeControllerBuilder.
 */
public class PipelineDraweeControllerBuilderSupplier implements Supplier<Context> {
    private final Context context;

    public PipelineDraweeControllerBuilderSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
