/* Stand-in for Meizu push's DebugLogger (obfuscated d.p.a.a.a_2): logs to android.util.Log. */
package d.p.a.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Context context) {
    }

    public static void d(String tag, String msg) {
        Log.e(tag, msg);
    }
}
