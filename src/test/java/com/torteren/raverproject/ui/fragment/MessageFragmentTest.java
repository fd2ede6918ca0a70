/*
 * Tests the Messages tab against the stub server and IM peers. Each test logs in, seeds data
 * through server.db and Given, shows MessageFragment and takes its first page, a
 * ChatMessageFragment. title() reads that page's conversation rows and menu() drives its
 * long-press menu. One test checks a group conversation from both members' side by logging the IM
 * in again as the other user. The other opens, pins, unpins and deletes conversations, then picks
 * the two other tabs.
 */
package com.torteren.raverproject.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.ImPeer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.bean.MessageListUpdataEvent;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.fragment.message.ChatMessageFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import stubs.server.Db;

public class MessageFragmentTest extends AppTest {

    /**
     * The list is measured and laid out first because getChildAt sees only laid-out children, so a
     * freshly filled adapter could have no child at that row yet. Row is a visible child index,
     * not an adapter position.
     */
    private String title(RecyclerView list, int row) {
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(row).findViewById(com.tencent.qcloud.tim.uikit.R.id.conversation_title)).getText().toString();
    }

    /** Long-presses the row and taps the n-th entry of its menu, whose name it checks. */
    private void menu(ChatMessageFragment chats, int row, int n, String name) {
        // Checking the entry's name before clicking makes a reordered menu fail here rather than
        // fire a different action.
        chats.mConversationLayout.getConversationList().getChildAt(row).performLongClick();
        assertEquals(name, ((PopMenuAction) chats.mConversationPopList.getAdapter().getItem(n)).getActionName());
        chats.mConversationPopList.performItemClick(null, n, n);
    }

    /** The conversation list of a newly shown Messages tab, once it has rows. */
    private RecyclerView conversations() {
        ChatMessageFragment chats = (ChatMessageFragment) Given.shown(new MessageFragment()).fragments.get(0);
        // Waits until the layout exists and its adapter holds at least one conversation, so
        // callers can read row 0 at once.
        waitFor(() -> chats.mConversationLayout != null && chats.mConversationLayout.getConversationList().getAdapter().getItemCount() > 0);
        return chats.mConversationLayout.getConversationList();
    }

    @Test
    public void aJoinedActivitysGroupConversationShowsItsGroupNameForBoth() throws Exception {
        Object host = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        // The IM group id is "event" followed by the activity id that Given.activity returns. The
        // title expected below is the group name given here, not that id.
        String group = "event" + Given.activity(server, host, 1, "周五派对", "2024-05-17", "groupName", "周五酒吧局");
        Object me = login("小明").get("id");
        V2TIMManager.getInstance().login("" + me, "sig", null);
        V2TIMManager.getInstance().joinGroup(group, "", null);
        V2TIMManager.getInstance().sendGroupTextMessage("我是小明", group, 3, null);
        assertEquals("周五酒吧局", title(conversations(), 0));

        // The host logs in on the same IM without a logout, and a fresh tab is shown for him. My
        // one message is expected to count as his one unread, both on the row badge and in the
        // total.
        V2TIMManager.getInstance().login("" + host, "sig", null);
        RecyclerView his = conversations();
        assertEquals("周五酒吧局", title(his, 0));
        assertEquals("1", ((TextView) his.getChildAt(0).findViewById(com.tencent.qcloud.tim.uikit.R.id.conversation_unread)).getText().toString());
        assertEquals(1, ConversationManagerKit.getInstance().getUnreadTotal());
    }

    @Test
    public void conversationsOpenPinAndDeleteAndTheOtherTabsLoadWhenPicked() throws Exception {
        Object me = login("小明").get("id");
        V2TIMManager.getInstance().login("" + me, "sig", null);
        ImPeer.send("8801", "你好");
        ImPeer.send("8802", "在吗");
        MessageFragment tab = Given.shown(new MessageFragment());
        ChatMessageFragment chats = (ChatMessageFragment) tab.fragments.get(0);
        waitFor(() -> chats.mConversationLayout != null);
        RecyclerView list = chats.mConversationLayout.getConversationList();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // 8802 sent last, so it is expected on top.
        assertEquals("8802", title(list, 0));
        EventBus.getDefault().post(new MessageListUpdataEvent());
        assertEquals(View.GONE, chats.iv_xiaoxiZW.getVisibility());

        list.getChildAt(1).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("8801", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        // Trace: pinning row 1 moves 8801 on top. On the pinned row, entry 0 reads 取消置顶, and
        // unpinning puts the newer 8802 back on top. Entry 1 then deletes 8802, leaving only 8801.
        menu(chats, 1, 0, "置顶聊天");
        waitFor(() -> "8801".equals(title(list, 0)));
        menu(chats, 0, 0, "取消置顶");
        waitFor(() -> "8802".equals(title(list, 0)));
        menu(chats, 0, 1, "删除聊天");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("8801", title(list, 0));

        // The follower row and, below, the invite are inserted after the tab was shown, so their
        // rows can appear only if tabs 1 and 2 fetch when they are picked.
        Object fan = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "", "numberNo", "8801")).get("id");
        server.db.insert("attention", Db.row("fromUserId", fan, "toUserId", me));
        tab.recy_tabView.getChildAt(1).findViewById(R.id.ll_tabBtn).performClick();
        assertEquals(1, tab.mViewPager.getCurrentItem());
        waitFor(() -> tab.newsNoticeFragment.recy_viewList.getChildCount() == 1);
        server.db.insert("eventInvite", Db.row("eventId", Given.activity(server, fan, 2, "周末派对", "2024-05-18"), "userId", fan, "toUserId", me, "createTimestamp", 1L));
        tab.recy_tabView.getChildAt(2).findViewById(R.id.ll_tabBtn).performClick();
        waitFor(() -> tab.activitiestoInviteFragment.recy_viewList.getChildCount() == 1);
    }
}
