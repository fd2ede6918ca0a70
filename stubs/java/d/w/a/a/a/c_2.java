/* Stand-in for Xiaomi push's logger (obfuscated d.w.a.a.a.c_2). */
package d.w.a.a.a;

import android.util.Log;

public class c_2 {
    public static void d(Throwable e) {
        Log.w("MiPush", e);
    }
}
