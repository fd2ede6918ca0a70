/* Stand-in for TUIKit's ConversationInfo (TUIKit is not served): one row of the conversation list. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Copies fields out of an IM conversation once, at construction; the id is the group id for group
 * conversations, else the user id, and a last message without text gets a fixed placeholder.
 */
public class ConversationInfo {
    private final String conversationId, id, title, iconUrl, lastMessage;
    private final boolean group;
    private final int unRead;
    private final long lastMessageTime;
    private final boolean top;

    public ConversationInfo(V2TIMConversation conversation, boolean top) {
        conversationId = conversation.getConversationID();
        group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        id = group ? conversation.getGroupID() : conversation.getUserID();
        title = conversation.getShowName();
        iconUrl = conversation.getFaceUrl();
        unRead = conversation.getUnreadCount();
        V2TIMMessage last = conversation.getLastMessage();
        lastMessage = last == null ? "" : last.getTextElem() != null ? last.getTextElem().getText() : "[活动]";
        lastMessageTime = last == null ? 0 : last.getTimestamp();
        this.top = top;
    }

    public String getConversationId() {
        return conversationId;
    }

    /** The other user's id, or the group's id. */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public int getUnRead() {
        return unRead;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isTop() {
        return top;
    }
}
