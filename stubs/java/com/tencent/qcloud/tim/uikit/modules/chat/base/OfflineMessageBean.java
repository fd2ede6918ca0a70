/* Stand-in for TUIKit's OfflineMessageBean (TUIKit is not served): the chat a push message belongs to. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    /** 1 C2C (sender is the user id), 2 group (sender is the group id). */
    public int chatType = 1;
    public String sender;
    public String nickname;
    public String content;
}
