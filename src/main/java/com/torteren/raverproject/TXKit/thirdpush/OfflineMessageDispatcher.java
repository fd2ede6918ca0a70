/*
 * Turns a push or notification intent into an open chat. parseOfflineMessage reads the "ext" JSON,
 * the same form MessageNotification puts on its tap intent. It returns null for a null intent, a
 * missing or empty extra, invalid JSON, or a bean with no sender. redirect then builds a ChatInfo
 * and starts the main screen with the chat on top.
 */
package com.torteren.raverproject.TXKit.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.TXAppLication;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.torteren.raverproject.TXKit.chat.ChatActivity;
import com.torteren.raverproject.ui.MainActivity;

/** A push or notification intent that names a chat (extra "ext", an OfflineMessageBean as JSON) opens that chat over the main screen. */
public class OfflineMessageDispatcher {
    /** The chat of the intent, or null when it names none. */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        String ext = intent == null ? null : intent.getStringExtra("ext");
        if (TextUtils.isEmpty(ext)) return null;
        try {
            OfflineMessageBean bean = new Gson().fromJson(ext, OfflineMessageBean.class);
            return bean == null || TextUtils.isEmpty(bean.sender) ? null : bean;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void redirect(OfflineMessageBean bean) {
        Context context = TXAppLication.getContext();
        ChatInfo chatInfo = new ChatInfo();
        // Any chat type other than group becomes C2C. sender is the chat id, which is the group ID
        // for groups.
        chatInfo.setType(bean.chatType == V2TIMConversation.V2TIM_GROUP ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(bean.sender);
        chatInfo.setChatName(bean.nickname);
        Intent main = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chat = new Intent(context, ChatActivity.class).putExtra("chatInfo", chatInfo);
        // Both screens start as one stack, so Back from the chat lands on the main screen.
        // NEW_TASK on the first intent is needed because the application context is not an
        // activity.
        context.startActivities(new Intent[]{main, chat});
    }
}
