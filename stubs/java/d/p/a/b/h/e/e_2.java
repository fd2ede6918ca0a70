/* Stand-in for Meizu push's register strategy (obfuscated d.p.a.b.h.e.e_2): app id, key, package; registering does nothing. */
package d.p.a.b.h.e;

public class e_2 {
    public String c, d_4, e;

    public void k() {
    }
}
