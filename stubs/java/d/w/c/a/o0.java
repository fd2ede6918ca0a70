/* Stand-in for Xiaomi's aggregate push manager (obfuscated d.w.c.a.o0). */
package d.w.c.a;

import android.content.Context;

import com.xiaomi.mipush.sdk.PushConfiguration;

public class o0 {
    public Context a;
    public PushConfiguration b;
    public boolean c;

    public static o0 c(Context context) {
        o0 manager = new o0();
        manager.a = context;
        return manager;
    }
}
