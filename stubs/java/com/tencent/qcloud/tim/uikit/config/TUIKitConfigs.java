/* Stand-in for TUIKit's TUIKitConfigs (TUIKit is not served): the kit's settings, none needed here. */
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }
}
