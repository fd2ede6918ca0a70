/* Stand-in for Fresco's imagepipeline.core.ImagePipelineConfig and its Builder a_2 (obfuscated d.g.j.e). */
package d.g.j.e;

import android.content.Context;

import d.g.d.d.Supplier;
import d.g.j.c.MemoryCacheParams;

public class ImagePipelineConfig {
    public final Context context;
    public final Supplier<MemoryCacheParams> bitmapMemoryCacheParamsSupplier;

    public ImagePipelineConfig(a_2 builder, Object unused) {
        context = builder.context;
        bitmapMemoryCacheParamsSupplier = builder.a;
    }

    /** The builder; field a is the bitmap memory cache params supplier. */
    public static class a_2 {
        final Context context;
        public Supplier<MemoryCacheParams> a;

        public a_2(Context context, Object unused) {
            this.context = context.getApplicationContext();
        }
    }
}
