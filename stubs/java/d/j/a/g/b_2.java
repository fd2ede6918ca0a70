/* Stand-in for the OPPO push SDK's executor holder (obfuscated d.j.a.g.b_2). */
package d.j.a.g;

import java.util.concurrent.Executor;

public class b_2 {
    public static final Executor a = Runnable::run;
}
