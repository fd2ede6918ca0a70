/* Stand-in for SoLoader's SystemDelegate (obfuscated d.g.l.o.c_2): no native code is loaded here. */
package d.g.l.o;

public class c_2 {
}
