/* Stand-in for Meizu push's PushManager platform (obfuscated d.p.a.b.h.c.b_2): holds the register strategy. */
package d.p.a.b.h.c;

import android.content.Context;

import d.p.a.b.h.e.e_2;

public class b_2 {
    public final e_2 d_4 = new e_2();

    public static b_2 a(Context context) {
        return new b_2();
    }
}
