/* Stand-in for Xiaomi push's config keys (obfuscated d.w.d.q4). */
package d.w.d;

public class q4 {
    public enum AggregatePushSwitch { a }
}
