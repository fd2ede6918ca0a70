/* Stand-in for a Xiaomi push holder of the application context (obfuscated d.w.d.x6). */
package d.w.d;

import android.content.Context;

public class x6 {
    public static Context a;
}
