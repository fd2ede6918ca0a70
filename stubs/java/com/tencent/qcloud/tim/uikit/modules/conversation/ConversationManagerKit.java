/*
 * Stand-in for TUIKit's ConversationManagerKit (TUIKit is not served): the logged-in user's
 * conversations from the IM SDK stand-in, pinned ones first (pins kept in preferences per user),
 * the total unread count and its watchers, kept up to date as the IM's conversations change.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    /** Told the total unread count whenever it may have changed. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private ConversationLayout layout;
    private int unreadTotal;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Forgets everything (a new application or a logout). */
    public void reset() {
        watchers.clear();
        conversations.clear();
        layout = null;
        unreadTotal = 0;
    }

    /** Follows the logged-in user's conversations in the IM. */
    public void listen() {
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> list) {
                loadConversation(null);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> list) {
                loadConversation(null);
            }
        });
    }

    /** Reads the conversations; the callback gets the list. */
    public void loadConversation(final IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(0, 1000, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                Set<String> tops = tops().getStringSet("top", new HashSet<String>());
                List<ConversationInfo> pinned = new ArrayList<>(), others = new ArrayList<>();
                int unread = 0;
                for (V2TIMConversation c : result.getConversationList()) {
                    boolean top = tops.contains(c.getConversationID());
                    (top ? pinned : others).add(new ConversationInfo(c, top));
                    unread += c.getUnreadCount();
                }
                conversations.clear();
                conversations.addAll(pinned);
                conversations.addAll(others);
                unreadTotal = unread;
                if (layout != null) layout.show(new ArrayList<>(conversations));
                for (MessageUnreadWatcher w : new ArrayList<>(watchers)) w.updateUnread(unreadTotal);
                if (callBack != null) callBack.onSuccess(conversations);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("ConversationManagerKit", code, desc);
            }
        });
    }

    void attach(ConversationLayout conversationLayout) {
        layout = conversationLayout;
    }

    private SharedPreferences tops() {
        return TUIKit.getAppContext().getSharedPreferences(
                "tuikit_top_" + V2TIMManager.getInstance().getLoginUser(), Context.MODE_PRIVATE);
    }

    /** Pins the conversation, or unpins a pinned one. */
    void setConversationTop(ConversationInfo info) {
        Set<String> tops = new HashSet<>(tops().getStringSet("top", new HashSet<String>()));
        if (!tops.remove(info.getConversationId())) tops.add(info.getConversationId());
        tops().edit().putStringSet("top", tops).apply();
        loadConversation(null);
    }

    void deleteConversation(ConversationInfo info) {
        V2TIMManager.getConversationManager().deleteConversation(info.getConversationId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loadConversation(null);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Tells the watcher the current total at once and on every change. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!watchers.contains(watcher)) watchers.add(watcher);
        watcher.updateUnread(unreadTotal);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    /** Lets go of the shown list and of the unread watchers. */
    public void destroyConversation() {
        layout = null;
        conversations.clear();
        watchers.clear();
    }
}
