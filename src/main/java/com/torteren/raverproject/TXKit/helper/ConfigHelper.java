package com.torteren.raverproject.TXKit.helper;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/** The IM kit's settings for this app. */
public class ConfigHelper {
    public TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }
}
