/*
 * Part of the IM SDK stand-in (the IM cloud can't be had): the cloud's memory for the app's process -
 * users, groups with their members, messages per conversation, each user's conversations with their
 * unread counts - and the delivery of a message to everyone it concerns. A new process (under
 * Robolectric, a new Application) starts an empty cloud. The app's server, in the same process, makes
 * each activity's group here (createGroup), as the real one asks the IM service to.
 */
package com.tencent.imsdk.v2;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Cloud {
    static final int NOT_LOGGED_IN = 6014, NOT_MEMBER = 10007, NO_GROUP = 10010, ALREADY_MEMBER = 10013;

    static final class Group {
        String name;
        final Set<String> members = new LinkedHashSet<>();
    }

    /** One user's view of a conversation: unread count, and the first message still shown after a delete. */
    static final class Conv {
        int unread, from;
        boolean shown;
        long lastTime;
    }

    private static Cloud cloud;
    private static Application process;

    final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    final Map<String, Group> groups = new HashMap<>();
    final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    final Map<String, Map<String, Conv>> conversations = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    V2TIMConversationListener convListener;
    String loginUser;
    private int nextId;

    static synchronized Cloud get() {
        Application app = ActivityThread.currentApplication();
        if (cloud == null || process != app) {
            cloud = new Cloud();
            process = app;
        }
        return cloud;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(final V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static void fail(final V2TIMCallback cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <T> void value(final V2TIMValueCallback<T> cb, final T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void fail(final V2TIMValueCallback<?> cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    V2TIMUserFullInfo user(String id) {
        V2TIMUserFullInfo info = users.get(id);
        if (info == null) users.put(id, info = new V2TIMUserFullInfo());
        return info;
    }

    Group group(String id) {
        Group group = groups.get(id);
        if (group == null) {
            groups.put(id, group = new Group());
            group.name = id;
        }
        return group;
    }

    /** The app's server's call to the IM service for a new group: under its name, its owner a member (on the main thread, where the cloud lives). */
    public static void createGroup(String groupID, String name, String owner) {
        Runnable create = () -> {
            Group group = get().group(groupID);
            group.name = name;
            group.members.add(owner);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) create.run();
        else post(create);
    }

    static String key(String self, String conversationID) {
        if (conversationID.startsWith("group_")) return conversationID;
        String[] pair = {self, conversationID.substring(4)};
        Arrays.sort(pair);
        return "c2c_" + pair[0] + "|" + pair[1];
    }

    Conv conv(String user, String conversationID) {
        Map<String, Conv> mine = conversations.get(user);
        if (mine == null) conversations.put(user, mine = new LinkedHashMap<>());
        Conv conv = mine.get(conversationID);
        if (conv == null) mine.put(conversationID, conv = new Conv());
        return conv;
    }

    /** The conversation's messages that the user still sees, oldest first. */
    List<V2TIMMessage> history(String user, String conversationID) {
        List<V2TIMMessage> all = messages.get(key(user, conversationID));
        if (all == null) return Collections.emptyList();
        return all.subList(conv(user, conversationID).from, all.size());
    }

    /** Stores the sender's message and lands it in the conversation of each user it concerns. */
    V2TIMMessage deliver(String sender, String receiver, String groupID, String text, byte[] data) {
        V2TIMMessage msg = new V2TIMMessage("m" + (++nextId), sender, receiver, groupID, text, data, user(sender));
        String key = groupID != null ? "group_" + groupID : key(sender, "c2c_" + receiver);
        List<V2TIMMessage> all = messages.get(key);
        if (all == null) messages.put(key, all = new ArrayList<>());
        all.add(msg);
        for (String user : groupID != null ? new ArrayList<>(group(groupID).members) : Arrays.asList(sender, receiver)) {
            String id = groupID != null ? key : "c2c_" + (user.equals(sender) ? receiver : sender);
            Conv conv = conv(user, id);
            boolean isNew = !conv.shown;
            conv.shown = true;
            conv.lastTime = System.nanoTime();
            if (!user.equals(sender)) conv.unread++;
            if (user.equals(loginUser)) tell(msg, id, isNew);
        }
        return msg;
    }

    /** Tells the logged-in user's listeners of a message in one of their conversations. */
    private void tell(final V2TIMMessage msg, String id, final boolean isNew) {
        final List<V2TIMConversation> changed = Collections.singletonList(new V2TIMConversation(loginUser, id));
        final V2TIMConversationListener conversations = convListener;
        final List<V2TIMAdvancedMsgListener> listeners = msg.sender.equals(loginUser)
                ? Collections.<V2TIMAdvancedMsgListener>emptyList() : new ArrayList<>(msgListeners);
        post(() -> {
            if (conversations != null && isNew) conversations.onNewConversation(changed);
            else if (conversations != null) conversations.onConversationChanged(changed);
            for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(msg);
        });
    }
}
