/*
 * Robolectric tests of another user's profile page. user() inserts a profile row, open() starts
 * the page with its userId extra, and postRow() lays out the post list to reach its first row. The
 * tests cover following, liking, chatting, blacklisting, the page as seen on one's own profile,
 * and a refused post feed.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

import stubs.server.Db;
import stubs.server.StubServer;

public class PersonageOtherActivityTest extends AppTest {

    private Object user(String nick) {
        // The address 上海 is what the address field must show.
        return server.db.insert("user", Db.row("nickName", nick, "sex", 1, "headImg", "", "type", 0,
                "address", "上海", "age", "23")).get("id");
    }

    private PersonageOtherActivity open(Object userId) {
        Intent intent = new Intent(context(), PersonageOtherActivity.class).putExtra("userId", "" + userId);
        return Robolectric.buildActivity(PersonageOtherActivity.class, intent).setup().get();
    }

    private View postRow(PersonageOtherActivity page) {
        // 2000 pixels gives the post list room to create its first row before it is read.
        layOut(page.recy_viewDT, 2000);
        return page.recy_viewDT.getChildAt(0);
    }

    @Test
    public void showsHisProfileAndFollowsLikesAndChats() {
        Object him = user("小红");
        server.db.insert("cover", Db.row("userId", him, "img", server.url() + "files/c.png"));
        server.db.insert("dynamic", Db.row("userId", him, "eventId", 0, "title", "今晚的派对", "type", 0,
                "showUserIds", new ArrayList<>(), "imgList", new ArrayList<>(), "createTime", "2024-05-20 21:00:00"));
        Object me = login("阿明").get("id");
        PersonageOtherActivity page = open(him);
        // The cover row and the post fill two separate lists, so both are waited for.
        waitFor(() -> page.DTlistBeanList.size() == 1 && page.bannerImageList.size() == 1);
        assertEquals("小红", page.tvName.getText().toString());
        // The ID label is built from the user's id.
        assertEquals("ID：" + him, page.tv_userid.getText().toString());
        assertEquals("上海", page.tv_address.getText().toString());
        assertEquals("关注", page.tv_guanzhuText.getText().toString());
        // Before following, the button reads 关注 and the chat button is hidden.
        assertEquals(View.GONE, page.ll_chatBtn.getVisibility());

        click(postRow(page).findViewById(R.id.ll_likeBtn));
        waitFor(() -> page.DTlistBeanList.get(0).getLikeNum() == 1);
        // A like raises the post's likeNum and stores one dynamicLike row for the viewer.
        assertEquals(1, server.db.where("dynamicLike", "userId", me).size());

        click(page.ll_isguanzhuBtn);
        // Following switches the label to 已关注, adds an attention row and reveals the chat button.
        waitFor(() -> page.tv_guanzhuText.getText().toString().equals("已关注"));
        assertEquals(1, server.db.where("attention", "fromUserId", me).size());
        click(page.ll_chatBtn);
        // Chat opens with a ChatInfo carrying this user's id and type 1.
        ChatInfo chat = (ChatInfo) shadowOf(page).getNextStartedActivity().getSerializableExtra("chatInfo");
        assertEquals("" + him, chat.getId());
        assertEquals(1, chat.getType());

        click(page.ll_isguanzhuBtn);
        waitFor(() -> page.tv_guanzhuText.getText().toString().equals("关注"));
        // A second tap unfollows: the attention row is removed and chat is hidden again.
        assertTrue(server.db.where("attention", "fromUserId", me).isEmpty());
        assertEquals(View.GONE, page.ll_chatBtn.getVisibility());
    }

    @Test
    public void blacklistsAndHidesTheButtonsOnMyOwnProfile() {
        Object him = user("小红");
        Object me = login("阿明").get("id");
        PersonageOtherActivity page = open(him);
        // The more button becomes visible only later, so the test waits before tapping it.
        waitFor(() -> page.iv_moreBtn.getVisibility() == View.VISIBLE);
        click(page.iv_moreBtn);
        click(page.inflatetManagement.findViewById(R.id.tv_LaHeiOnclick));
        waitForToast("已加入黑名单");
        assertEquals(1, server.db.where("black", "userId", me).size());
        click(page.iv_moreBtn);
        // Once he is blacklisted, the menu shows the removal option, and using it deletes the
        // black row again.
        assertEquals(View.VISIBLE, page.inflatetManagement.findViewById(R.id.tv_itemOnclick).getVisibility());
        click(page.inflatetManagement.findViewById(R.id.tv_itemOnclick));
        waitForToast("已从黑名单移出");
        assertEquals(Collections.emptyList(), server.db.where("black", "userId", me));

        PersonageOtherActivity mine = open(me);
        waitFor(() -> mine.tvName.getText().toString().equals("阿明"));
        // On one's own profile, the follow, chat and more buttons are all hidden.
        assertEquals(View.GONE, mine.ll_isguanzhuBtn.getVisibility());
        assertEquals(View.GONE, mine.ll_chatBtn.getVisibility());
        assertEquals(View.GONE, mine.iv_moreBtn.getVisibility());
    }

    @Test
    public void showsTheFeedsRefusal() {
        Object him = user("小红");
        login("阿明");
        server.route("dynamic_list", req -> {
            // A Refusal thrown by the feed route has its message shown as a toast.
            throw new StubServer.Refusal("动态暂不可见");
        });
        open(him);
        waitForToast("动态暂不可见");
    }
}
