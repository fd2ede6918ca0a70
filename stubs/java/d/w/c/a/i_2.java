/* Stand-in for Xiaomi's MiPushClient (obfuscated d.w.c.a.i_2): its context and argument check. */
package d.w.c.a;

import android.content.Context;

public class i_2 {
    public static Context a;

    /** checkNotNull(value, name) */
    public static void g(Object value, String name) {
        if (value == null) throw new IllegalArgumentException("param " + name + " is not nullable");
    }
}
