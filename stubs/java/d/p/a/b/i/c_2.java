/* Stand-in for Meizu push's MzSystemUtils (obfuscated d.p.a.b.i.c_2). */
package d.p.a.b.i;

import android.content.Context;
import android.os.Build;

public class c_2 {
    /** isBrandMeizu(context) */
    public static boolean d(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
