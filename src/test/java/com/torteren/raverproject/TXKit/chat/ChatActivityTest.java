/*
 * Robolectric tests that drive ChatActivity the way a user would. Each test logs an IM user in
 * through V2TIMManager and opens the chat with a ChatInfo extra. It types into et_chatText, clicks
 * the send button, then opens the same conversation as the other party to check what reached
 * rv_chatList. The helpers open, say and row carry that flow. The tests cover a one-to-one chat
 * (type 1), a group chat (type 2) that refuses a non-member, and a custom activity card that opens
 * its activity page.
 */
package com.torteren.raverproject.TXKit.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.bean.SendActivityMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

public class ChatActivityTest extends AppTest {

    /** The chat with id that IM user me opens, as the conversation list and the profile open it. */
    private ChatActivity open(String me, int type, String id) {
        // The login happens before the activity is built, so the chat opens as user me; opening
        // the other party's side later logs in again as that user.
        V2TIMManager.getInstance().login(me, "sig", null);
        ChatInfo info = new ChatInfo();
        info.setType(type);
        info.setId(id);
        info.setChatName("聊天");
        // setup() runs create, start and resume, so the returned chat is already on screen and
        // loading its history.
        return Robolectric.buildActivity(ChatActivity.class, new Intent(context(), ChatActivity.class).putExtra("chatInfo", info)).setup().get();
    }

    private void say(ChatActivity chat, String text) {
        chat.et_chatText.setText(text);
        click(chat.findViewById(R.id.tv_sendBtn));
    }

    /** The text of the n-th message row on the screen. */
    private String row(ChatActivity chat, int n) {
        // Measure and layout with a fixed 480 by 800 size come first; without them the
        // RecyclerView binds no rows and getChildAt(n) returns null.
        chat.rv_chatList.measure(480, 800);
        chat.rv_chatList.layout(0, 0, 480, 800);
        return ((TextView) chat.rv_chatList.getChildAt(n).findViewById(R.id.tv_chatText)).getText().toString();
    }

    @Test
    public void aMessageToAFriendIsInThatConversationForBoth() {
        ChatActivity mine = open("20001", 1, "20002");
        say(mine, "你好");
        // The sent message appears in the sender's own list, and the input box is expected to be
        // empty after a send.
        waitFor(() -> mine.messages.size() == 1);
        assertEquals("", mine.et_chatText.getText().toString());
        // Opening the conversation from the receiver's side, with peer 20001, shows that the
        // message was stored for both users.
        ChatActivity his = open("20002", 1, "20001");
        waitFor(() -> his.messages.size() == 1);
        assertEquals("你好", row(his, 0));
    }

    @Test
    public void aGroupsMessagesReachItsMembersOnly() {
        // Both members join g7 before anyone opens the chat; 20003 never joins, which is the
        // outsider case at the end.
        for (String member : new String[]{"20001", "20002"}) {
            V2TIMManager.getInstance().login(member, "sig", null);
            V2TIMManager.getInstance().joinGroup("g7", "", null);
        }
        ChatActivity mine = open("20001", 2, "g7");
        say(mine, "大家好");
        waitFor(() -> mine.messages.size() == 1);
        ChatActivity his = open("20002", 2, "g7");
        waitFor(() -> his.messages.size() == 1);
        assertEquals("大家好", row(his, 0));
        // In a group chat rl_right leads to the group details page and passes the group id as
        // group_id.
        click(his.findViewById(R.id.rl_right));
        Intent details = shadowOf(his).getNextStartedActivity();
        assertEquals("com.torteren.raverproject.ui.activity.GroupChatXQActivity", details.getComponent().getClassName());
        assertEquals("g7", details.getStringExtra("group_id"));
        // 20003 is not in g7, so the send fails and a toast shows the failure with the SDK's error
        // text.
        ChatActivity outsider = open("20003", 2, "g7");
        say(outsider, "我也来");
        waitForToast("发送失败：not a group member");
    }

    @Test
    public void anActivityCardOpensItsActivity() {
        SendActivityMessage card = new SendActivityMessage();
        card.setCode(1001);
        card.setActivityType(1);
        card.setActivityGroupId("1005");
        card.setActivityTitle("周末派对");
        V2TIMManager.getInstance().login("20001", "sig", null);
        // The card travels as UTF-8 JSON of a SendActivityMessage inside a C2C custom message from
        // 20001 to 20002; its activityGroupId 1005 is what the tapped card must pass on as
        // activityId.
        V2TIMManager.getInstance().sendC2CCustomMessage(new Gson().toJson(card).getBytes(StandardCharsets.UTF_8), "20002", null);
        ChatActivity his = open("20002", 1, "20001");
        waitFor(() -> his.messages.size() == 1);
        // Called only to measure and lay out the list, so the card row exists before its views are
        // looked up.
        row(his, 0);
        assertEquals("周末派对", ((TextView) his.rv_chatList.getChildAt(0).findViewById(R.id.tv_cardTitle)).getText().toString());
        click(his.rv_chatList.getChildAt(0).findViewById(R.id.ll_chatCard));
        Intent page = shadowOf(his).getNextStartedActivity();
        assertEquals("com.torteren.raverproject.ui.activity.ActivityOrderDetailsActivity", page.getComponent().getClassName());
        assertEquals("1005", page.getStringExtra("activityId"));
    }
}
