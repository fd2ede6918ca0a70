/*
 * Batches incoming IM messages into one notification through a main-thread Handler. Each notify
 * stores the latest message, raises the count and restarts a one-second delay, so show runs only
 * after a full second with no new message. cancelTimeout drops a waiting batch. show builds an
 * OfflineMessageBean from the last message, puts it as JSON in the launcher intent's "ext" extra,
 * and posts under one fixed id, so each new batch replaces the notification before it.
 */
package com.torteren.raverproject.TXKit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.TXAppLication;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * The system notification of new IM messages while the app is in the background. Messages that
 * come within a second of each other make one notification (the last message, with the count);
 * tapping it starts the app on that message's chat. cancelTimeout drops what is still waiting.
 */
public class MessageNotification {
    public static final int NOTIFICATION_ID = 520;
    private static final String CHANNEL = "new_message";
    private static final long TIMEOUT = 1000;
    private static final MessageNotification INSTANCE = new MessageNotification();

    /**
     * Uses the main looper, so show always runs on the main thread, whichever thread calls notify.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so removeCallbacks can find and drop the post that is still
     * waiting.
     */
    private final Runnable show = this::show;
    private V2TIMMessage last;
    private int count;

    public static MessageNotification getInstance() {
        return INSTANCE;
    }

    public void notify(V2TIMMessage msg) {
        last = msg;
        count++;
        // Removing before posting restarts the delay: messages at 0 ms, 400 ms and 900 ms give one
        // show at 1900 ms, with count 3.
        handler.removeCallbacks(show);
        handler.postDelayed(show, TIMEOUT);
    }

    public void cancelTimeout() {
        handler.removeCallbacks(show);
        last = null;
        count = 0;
    }

    private void show() {
        Context context = TXAppLication.getContext();
        if (last == null || context == null) return;
        OfflineMessageBean bean = new OfflineMessageBean();
        // A non-null group ID marks a group message. For a group, sender holds the group ID, and
        // that is the chat id the tap intent later opens.
        boolean group = last.getGroupID() != null;
        bean.chatType = group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        bean.sender = group ? last.getGroupID() : last.getSender();
        bean.nickname = last.getNickName() != null ? last.getNickName() : last.getSender();
        bean.content = last.getTextElem() != null ? last.getTextElem().getText() : "[活动]";
        // With count 3 the text is "[3条] " followed by the content; a single message shows the
        // content alone.
        String text = (count > 1 ? "[" + count + "条] " : "") + bean.content;
        // The state is reset before building, so a message that arrives meanwhile starts a fresh
        // batch. The early return above leaves last and count untouched.
        last = null;
        count = 0;
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap opens the newest batch's chat. With no launch intent the notification
        // has no tap action.
        PendingIntent tap = open == null ? null : PendingIntent.getActivity(context, 0,
                open.putExtra("ext", new Gson().toJson(bean)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O. Creating a channel that already exists does no
            // harm, so this runs on every show.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "新消息", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(bean.nickname)
                .setContentText(text)
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
