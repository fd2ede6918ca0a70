/* Stand-in for Xiaomi's PushConfiguration (obfuscated d.w.c.a.n): the aggregate push flags. */
package d.w.c.a;

public class n {
    public boolean b, c, d_4;
}
