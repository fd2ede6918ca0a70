/* Stand-in for Fresco's PipelineDraweeControllerBuilderSupplier (obfuscated d.g.g.a.a.e_2); images load through Glide here. */
package d.g.g.a.a;

import android.content.Context;

import d.g.d.d.Supplier;

public class e_2 implements Supplier<Context> {
    private final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
