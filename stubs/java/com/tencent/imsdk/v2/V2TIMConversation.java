/* Stand-in for the IM SDK's V2TIMConversation (the IM SDK is not served): one of the user's conversations, as it stood when read. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID, showName, faceUrl;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;
    final long lastTime;

    V2TIMConversation(String user, String conversationID) {
        Cloud cloud = Cloud.get();
        this.conversationID = conversationID;
        Cloud.Conv conv = cloud.conv(user, conversationID);
        unreadCount = conv.unread;
        lastTime = conv.lastTime;
        List<V2TIMMessage> history = cloud.history(user, conversationID);
        lastMessage = history.isEmpty() ? null : history.get(history.size() - 1);
        if (getType() == V2TIM_GROUP) {
            showName = cloud.group(getGroupID()).name;
            // A group conversation's face URL is always null in this stub, while the IM SDK's
            // conversation gives the group's avatar there.
            faceUrl = null;
        } else {
            V2TIMUserFullInfo info = cloud.user(getUserID());
            showName = info.nickName != null ? info.nickName : getUserID();
            faceUrl = info.faceUrl;
        }
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return conversationID.startsWith("group_") ? V2TIM_GROUP : V2TIM_C2C;
    }

    public String getUserID() {
        return getType() == V2TIM_C2C ? conversationID.substring(4) : null;
    }

    public String getGroupID() {
        return getType() == V2TIM_GROUP ? conversationID.substring(6) : null;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
