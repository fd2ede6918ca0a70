/* Stand-in for Fresco's drawee.backends.pipeline.Fresco (obfuscated d.g.g.a.a.b_2): its static state. */
package d.g.g.a.a;

public class b_2 {
    public static final String a = "Fresco";
    public static boolean c;
    public static e_2 b;
}
