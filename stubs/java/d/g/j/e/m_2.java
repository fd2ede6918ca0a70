/* Stand-in for Fresco's NativeCodeSetup (obfuscated d.g.j.e.m_2): the use-native-code flag. */
package d.g.j.e;

public class m_2 {
    public static boolean a;
}
