/* Stand-in for Xiaomi push's scheduler (obfuscated d.w.d.w6). */
package d.w.d;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class w6 {
    private static w6 instance;
    public final ScheduledExecutorService a = Executors.newSingleThreadScheduledExecutor();

    public static synchronized w6 a(Context context) {
        if (instance == null) instance = new w6();
        return instance;
    }
}
