/* Stand-in for Fresco's FLog (obfuscated d.g.d.e.a_2): warnings go to android.util.Log. */
package d.g.d.e;

import android.util.Log;

public class a_2 {
    public static void m(String tag, String msg) {
        Log.w(tag, msg);
    }
}
