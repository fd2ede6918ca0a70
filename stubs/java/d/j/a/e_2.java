/* Stand-in for the OPPO (Heytap) push SDK's PushService singleton (obfuscated d.j.a.e_2): no system push here. */
package d.j.a;

import android.content.Context;

public class e_2 {
    public Context a;

    /** The system push service's package name. */
    public String b() {
        return "com.coloros.mcs";
    }

    /** The singleton holder. */
    public static class a_2 {
        public static final e_2 a = new e_2();
    }
}
