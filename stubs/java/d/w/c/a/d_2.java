/* Stand-in for Xiaomi's registration task (obfuscated d.w.c.a.d_2): no Xiaomi push server here. */
package d.w.c.a;

public class d_2 implements Runnable {
    public d_2(String appId, String appToken, Object a, Object b) {
    }

    @Override
    public void run() {
    }
}
