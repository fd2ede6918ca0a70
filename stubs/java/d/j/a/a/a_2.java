/* Stand-in for the OPPO push SDK's notification-channel task (obfuscated d.j.a.a.a_2): nothing to create here. */
package d.j.a.a;

import android.content.Context;

public class a_2 implements Runnable {
    public a_2(b_2 callback, Context context) {
    }

    @Override
    public void run() {
    }
}
