/* Stand-in for the OPPO push SDK's init callback (obfuscated d.j.a.a.b_2). */
package d.j.a.a;

public class b_2 {
}
