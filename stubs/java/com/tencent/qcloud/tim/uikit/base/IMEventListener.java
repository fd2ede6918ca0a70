/* Stand-in for TUIKit's IMEventListener (TUIKit is not served): hears of new IM messages for the logged-in user. */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {
    public void onNewMessage(V2TIMMessage msg) {
    }
}
