/* Stand-in for Google's TaskExecutors (obfuscated d.i.a.b.i.i_2): a is the main thread. */
package d.i.a.b.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class i_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
