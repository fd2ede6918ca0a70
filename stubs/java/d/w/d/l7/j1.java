/* Stand-in for Xiaomi push's settings and job runner (obfuscated d.w.d.l7.j1). */
package d.w.d.l7;

import android.content.Context;

public class j1 {
    public static j1 b(Context context) {
        return new j1();
    }

    /** The switch's setting, or the default. */
    public boolean g(Object key, boolean def) {
        return def;
    }

    public void f(Runnable job) {
        job.run();
    }
}
