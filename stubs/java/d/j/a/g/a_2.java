/* Stand-in for the OPPO push SDK's log flags (obfuscated d.j.a.g.a_2). */
package d.j.a.g;

public class a_2 {
    public static boolean a, b, c;
}
