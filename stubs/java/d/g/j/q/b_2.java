/* Stand-in for Fresco's FrescoSystrace (obfuscated d.g.j.q.b_2): no tracing here. */
package d.g.j.q;

public class b_2 {
    /** isTracing() */
    public static boolean b() {
        return false;
    }
}
