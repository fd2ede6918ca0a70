/*
 * Stand-in for the IM SDK's V2TIMManager (the IM cloud can't be had): login, profile, C2C and group
 * messages, joining and quitting groups, over the in-memory cloud (Cloud). Answers come on the main thread.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.INSTANCE;
    }

    /**
     * userSig is ignored here, so any non-empty userID logs in, whereas the IM SDK checks the
     * signature with the cloud and fails the login when it is not valid.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID)) {
            Cloud.fail(callback, 6017, "invalid userID");
            return;
        }
        Cloud.get().loginUser = userID;
        Cloud.ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        Cloud.get().loginUser = null;
        Cloud.ok(callback);
    }

    public String getLoginUser() {
        return Cloud.get().loginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        Cloud cloud = Cloud.get();
        if (cloud.loginUser == null) {
            Cloud.fail(callback, Cloud.NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo mine = cloud.user(cloud.loginUser);
        if (info.nickName != null) mine.nickName = info.nickName;
        if (info.faceUrl != null) mine.faceUrl = info.faceUrl;
        Cloud.ok(callback);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendC2C(text, null, userID, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendC2C(null, customData, userID, callback);
    }

    private String sendC2C(String text, byte[] data, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        Cloud cloud = Cloud.get();
        if (cloud.loginUser == null) {
            Cloud.fail(callback, Cloud.NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(userID) || "null".equals(userID)) {
            Cloud.fail(callback, 6017, "invalid userID");
        } else {
            V2TIMMessage msg = cloud.deliver(cloud.loginUser, userID, null, text, data);
            Cloud.value(callback, msg);
            return msg.msgID;
        }
        return null;
    }

    /** A group the cloud doesn't know yet is made by its first message (its sender the first member). */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        Cloud cloud = Cloud.get();
        if (cloud.loginUser == null) {
            Cloud.fail(callback, Cloud.NOT_LOGGED_IN, "not logged in");
            return null;
        }
        // Unlike the IM SDK, which fails a send to a group that does not exist, an unknown groupID
        // is created on the spot here.
        if (!cloud.groups.containsKey(groupID)) cloud.group(groupID).members.add(cloud.loginUser);
        if (!cloud.group(groupID).members.contains(cloud.loginUser)) {
            Cloud.fail(callback, Cloud.NOT_MEMBER, "not a group member");
            return null;
        }
        V2TIMMessage msg = cloud.deliver(cloud.loginUser, null, groupID, text, null);
        Cloud.value(callback, msg);
        return msg.msgID;
    }

    /** The app's server makes each activity's group (Cloud.createGroup); one it didn't make is made when first joined. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Cloud cloud = Cloud.get();
        if (cloud.loginUser == null) {
            Cloud.fail(callback, Cloud.NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(groupID)) {
            Cloud.fail(callback, Cloud.NO_GROUP, "group not found");
        } else if (!cloud.group(groupID).members.add(cloud.loginUser)) {
            Cloud.fail(callback, Cloud.ALREADY_MEMBER, "already a group member");
        } else {
            Cloud.ok(callback);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        Cloud cloud = Cloud.get();
        if (cloud.loginUser == null) {
            Cloud.fail(callback, Cloud.NOT_LOGGED_IN, "not logged in");
        } else if (!cloud.groups.containsKey(groupID)) {
            Cloud.fail(callback, Cloud.NO_GROUP, "group not found");
        } else if (!cloud.group(groupID).members.remove(cloud.loginUser)) {
            Cloud.fail(callback, Cloud.NOT_MEMBER, "not a group member");
        } else {
            Cloud.ok(callback);
        }
    }
}
