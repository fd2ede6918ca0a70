/* Stand-in for Xiaomi's PushConfiguration: the aggregate push flags (obfuscated names b, c, d_4). */
package com.xiaomi.mipush.sdk;

public class PushConfiguration {
    public boolean b, c, d_4;
}
