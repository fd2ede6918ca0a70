/* Stand-in for Xiaomi's "assemblePush" task (obfuscated d.w.c.a.p0): nothing to assemble here. */
package d.w.c.a;

public class p0 implements Runnable {
    public p0(o0 manager, int what, String name) {
    }

    @Override
    public void run() {
    }
}
