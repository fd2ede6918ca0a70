/*
 * Robolectric tests for ActivityInviteActivity, the page of an activity card whose id arrives as
 * activityCPDDId. It loads the card's title and images into a banner and lists invitations. A
 * visitor can invite people from a popup or share the card by IM, while the card's owner sees
 * incoming invitations and accepts them. Each test seeds the stub server's user, event and
 * eventInvite tables directly, opens the page, then checks both the page's lists and the rows the
 * server wrote. The last test checks paging: both lists load ten at a time and go back to page one
 * after a reopen and an invite.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubs.server.Db;

public class ActivityInviteActivityTest extends AppTest {

    private ActivityInviteActivity open(Object card) {
        // The id goes in as a string whatever type the server gave it.
        Intent intent = new Intent(context(), ActivityInviteActivity.class).putExtra("activityCPDDId", "" + card);
        return Robolectric.buildActivity(ActivityInviteActivity.class, intent).setup().get();
    }

    private Object card(Object owner) throws Exception {
        // Each card is a type-2 activity titled 找个搭子 with two image URLs on the stub server, which
        // the banner count of 2 and the thumbnail clicks rely on.
        Object card = Given.activity(server, owner, 2, "找个搭子", "2024-05-18");
        server.db.find("event", card).put("imgList", java.util.Arrays.asList(server.url() + "files/1.png", server.url() + "files/2.png"));
        return card;
    }

    @Test
    public void othersSeeTheCardInviteSomeoneAndShareIt() throws Exception {
        Object owner = server.db.insert("user", Db.row("nickName", "Amy", "headImg", "")).get("id");
        Object friend = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        Object me = login("小明").get("id");
        // The IM login is needed for the share step at the end, which sends a custom message to
        // the friend.
        V2TIMManager.getInstance().login("" + me, "sig", null);
        Object card = card(owner);
        ActivityInviteActivity page = open(card);
        // A visitor sees the invite button; the owner's invitation block ll_yaoqingtwo stays
        // hidden.
        waitFor(() -> page.tv_huodongTitle.getText().toString().equals("找个搭子") && page.dataBeanListNew.size() == 1
                && page.bannerImageBean.size() == 2 && page.ll_yaoqingBTn.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.ll_yaoqingtwo.getVisibility());
        // Tapping the second thumbnail moves the banner's ViewPager to item 1.
        click(page.recy_viewImage.getChildAt(1).findViewById(R.id.rl_imageBg));
        assertEquals(1, ((ViewPager) page.person_xbnaer.getChildAt(0)).getCurrentItem());

        click(page.ll_yaoqingBTn);
        // the seeded official account first, then the friend
        RecyclerView people = page.inflateTQ.findViewById(R.id.recy_yaoqingView);
        layOut(people, 1000);
        waitFor(() -> page.listBeanListCPDDYQ.size() == 2 && people.getChildCount() == 2);
        // Row 1 is the friend; inviting them marks that entry invited, adds one invitation to the
        // page and writes an eventInvite from me to the friend.
        click(people.getChildAt(1).findViewById(R.id.tv_yaoqingBtn));
        waitFor(() -> page.YQlistBeanList.size() == 1 && page.listBeanListCPDDYQ.get(1).isInviteFlag());
        // The list is laid out again so the rebound row shows 已邀请.
        layOut(people, 1000);
        assertEquals("已邀请", ((TextView) people.getChildAt(1).findViewById(R.id.tv_yaoqingBtn)).getText().toString());
        assertEquals(friend, server.db.where("eventInvite", "userId", me).get(0).get("toUserId"));
        assertEquals(1, page.YQlistBeanList.get(0).getFlag());

        // Tapping an inviter's avatar opens the participants page of the same card.
        click(page.recyInviteView.getChildAt(0).findViewById(R.id.image_yqheard));
        Intent part = shadowOf(page).getNextStartedActivity();
        assertEquals(CPDDActivityParticipantActivity.class.getName(), part.getComponent().getClassName());
        assertEquals("" + card, part.getStringExtra("activityCPDDId"));

        click(page.findViewById(R.id.iv_yaoqingBtn));
        click(page.inflateActivity.findViewById(R.id.ll_haoyoubtn));
        // The friend is picked in the share picker; the sent message must carry activityType 2 and
        // the card id as activityGroupId.
        pick(page, friend, "Yes");
        waitForToast("分享成功");
        List<V2TIMMessage> sent = history(m -> V2TIMManager.getMessageManager().getC2CHistoryMessageList("" + friend, 5, null, m));
        String data = new String(sent.get(0).getCustomElem().getData());
        assertTrue(data.contains("\"activityType\":2") && data.contains("\"activityGroupId\":\"" + card + "\""));
    }

    @Test
    public void theOwnerAcceptsAnInvitation() throws Exception {
        // Here the logged-in user owns the card, so the page shows incoming invitations and hides
        // the invite button.
        Object me = login("Amy").get("id");
        Object friend = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        Object card = card(me);
        server.db.insert("eventInvite", Db.row("eventId", card, "userId", friend, "toUserId", friend, "createTimestamp", 1L));
        ActivityInviteActivity page = open(card);
        waitFor(() -> page.YQlistBeanList.size() == 1 && page.ll_yaoqingtwo.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.ll_yaoqingBTn.getVisibility());
        layOut(page.recy_viewyaoqing, 1000);
        // Accepting adds the friend to eventJoin, deletes the invitation on the server and removes
        // it from the page's list.
        click(page.recy_viewyaoqing.getChildAt(0).findViewById(R.id.ll_addBtn));
        waitForToast("加入成功");
        assertTrue(page.YQlistBeanList.isEmpty());
        assertEquals(1, server.db.where("eventJoin", "userId", friend).size());
        assertTrue(server.db.all("eventInvite").isEmpty());
    }

    @Test
    public void theReopenedPopupAndTheListAfterAnInviteStartFromPageOne() throws Exception {
        Object owner = server.db.insert("user", Db.row("nickName", "Amy", "headImg", "")).get("id");
        // Eleven extra users and eleven invitations make both lists span two pages of ten:
        // invitations go 10 then 11, people 10 then 12.
        for (int i = 0; i < 11; i++) server.db.insert("user", Db.row("nickName", "友" + i, "headImg", ""));
        Object me = login("小明").get("id");
        Object card = card(owner);
        for (long i = 0; i < 11; i++) server.db.insert("eventInvite", Db.row("eventId", card, "userId", me, "toUserId", owner, "createTimestamp", i));
        ActivityInviteActivity page = open(card);
        waitFor(() -> page.YQlistBeanList.size() == 10 && page.ll_yaoqingBTn.getVisibility() == View.VISIBLE);
        pullUp(page.smartrefreshlayout);
        waitFor(() -> page.YQlistBeanList.size() == 11);
        click(page.ll_yaoqingBTn);
        waitFor(() -> page.listBeanListCPDDYQ.size() == 10);
        pullUp(page.smartRefreshLayoutCP);
        waitFor(() -> page.listBeanListCPDDYQ.size() == 12);
        // Closing and reopening the popup and then inviting must reload both lists from page one,
        // so each drops back to 10 entries.
        click(page.inflateTQ.findViewById(R.id.iv_closeDialog));
        click(page.ll_yaoqingBTn);
        RecyclerView people = page.inflateTQ.findViewById(R.id.recy_yaoqingView);
        layOut(people, 1000);
        click(people.getChildAt(0).findViewById(R.id.tv_yaoqingBtn));
        // Waits until no HTTP call is running and the main looper is idle, so the sizes below are
        // final and not taken mid-reload.
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(10, page.listBeanListCPDDYQ.size());
        assertEquals(10, page.YQlistBeanList.size());
    }

}
