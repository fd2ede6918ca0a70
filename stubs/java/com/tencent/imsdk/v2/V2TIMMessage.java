/* Stand-in for the IM SDK's V2TIMMessage (the IM SDK is not served): a text or custom message, C2C or to a group. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    final String msgID, sender, receiver, groupID;
    final long timestamp;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    private final String nickName, faceUrl;

    V2TIMMessage(String msgID, String sender, String receiver, String groupID, String text, byte[] data,
                 V2TIMUserFullInfo senderInfo) {
        this.msgID = msgID;
        this.sender = sender;
        this.receiver = receiver;
        this.groupID = groupID;
        // Taken from the device clock, in seconds; the IM SDK stamps a message with the server's
        // time.
        this.timestamp = System.currentTimeMillis() / 1000;
        textElem = text == null ? null : new V2TIMTextElem(text);
        customElem = data == null ? null : new V2TIMCustomElem(data);
        nickName = senderInfo.nickName;
        faceUrl = senderInfo.faceUrl;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** For a C2C message, the other user as seen by the logged-in user. */
    public String getUserID() {
        if (groupID != null) return null;
        return sender.equals(V2TIMManager.getInstance().getLoginUser()) ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return textElem != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
