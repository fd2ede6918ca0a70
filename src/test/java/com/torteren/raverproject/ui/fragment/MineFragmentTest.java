/*
 * Tests the Mine tab and its PersonageFragment and WeekActivityFragment pages against the stub
 * server. Each test seeds users, activities, covers and dynamic posts in server.db, shows a
 * fragment with Given.shown and polls with waitFor until replies fill its fields. The tests cover
 * the profile, a like credited to the right post, and replies that arrive after the page is
 * removed. They also check that a failed next page of posts is asked for again.
 */
package com.torteren.raverproject.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.activity.EditDataActivity;
import com.torteren.raverproject.ui.fragment.mine.PersonageFragment;
import com.torteren.raverproject.ui.fragment.mine.WeekActivityFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import stubs.server.Db;

public class MineFragmentTest extends AppTest {

    @Test
    public void showsMyProfileCoversAndPostsLikesAPostAndOpensEditAndFriends() throws Exception {
        Map<String, Object> me = login("小明");
        // These fields are merged into the login row, and the profile below is expected to show
        // them, with numberNo shown as ID：8800.
        me.putAll(Db.row("sex", 0, "address", "上海", "age", "30", "numberNo", "8800"));
        server.db.insert("cover", Db.row("userId", me.get("id"), "img", server.url() + "files/c.png"));
        Object event = Given.activity(server, me.get("id"), 1, "周末派对", "2024-05-18");
        server.db.insert("dynamic", Db.row("userId", me.get("id"), "eventId", event, "title", "今晚的派对", "type", 0,
                "showUserIds", new ArrayList<>(), "imgList", new ArrayList<>(), "createTime", "2024-05-20 21:00:00"));
        MineFragment tab = Given.shown(new MineFragment());
        // Tab button 1 opens the profile page, so the strip must have both buttons before the
        // click.
        waitFor(() -> tab.recy_tabView.getChildCount() == 2);
        tab.recy_tabView.getChildAt(1).findViewById(R.id.ll_tabBtn).performClick();
        PersonageFragment mine = tab.personageFragment;
        // Posts, the cover banner and the name are filled by separate replies, so all three are
        // awaited before any is read.
        waitFor(() -> mine.DTlistBeanList.size() == 1 && mine.bannerImageList.size() == 1 && mine.tvName.length() > 0);
        assertEquals("小明", mine.tvName.getText().toString());
        assertEquals("ID：8800", mine.tv_userid.getText().toString());
        assertEquals("上海", mine.tv_address.getText().toString());
        assertEquals("30", mine.tv_age.getText().toString());
        waitFor(() -> mine.recy_viewDT.getChildCount() == 1 && mine.recy_viewImage.getChildCount() == 1);
        assertEquals("周末派对", ((TextView) mine.recy_viewDT.getChildAt(0).findViewById(R.id.tv_activtiText)).getText().toString());
        // One like should show 1 on the post and write exactly one dynamicLike row for me.
        click(mine.recy_viewDT.getChildAt(0).findViewById(R.id.ll_likeBtn));
        waitFor(() -> "1".equals(((TextView) mine.recy_viewDT.getChildAt(0).findViewById(R.id.tv_likeNum)).getText().toString()));
        assertEquals(1, server.db.where("dynamicLike", "userId", me.get("id")).size());

        // Dated by the device clock, this activity is expected to be the only one this week. The
        // week page fetches when tab 0 is picked after it.
        Given.activity(server, me.get("id"), 1, "本周派对", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        tab.recy_tabView.getChildAt(0).findViewById(R.id.ll_tabBtn).performClick();
        waitFor(() -> tab.weekActivityFragment.weeklistBeans.size() == 1);

        // iv_editSeting opens EditDataActivity, and iv_tongxunlu starts a screen whose IntentType
        // extra is Mine.
        click(tab.getView().findViewById(R.id.iv_editSeting));
        assertEquals(EditDataActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        click(tab.getView().findViewById(R.id.iv_tongxunlu));
        Intent friends = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals("Mine", friends.getStringExtra("IntentType"));
    }

    @Test
    public void aLikeAnsweredAfterAnotherTapCountsOnItsOwnPost() throws Exception {
        Map<String, Object> me = login("小明");
        Object event = Given.activity(server, me.get("id"), 1, "周末派对", "2024-05-18");
        for (String title : new String[]{"第一条", "第二条"}) {
            server.db.insert("dynamic", Db.row("userId", me.get("id"), "eventId", event, "title", title, "type", 0,
                    "showUserIds", new ArrayList<>(), "imgList", new ArrayList<>(), "createTime", "2024-05-20 21:00:00"));
        }
        PersonageFragment mine = Given.shown(new PersonageFragment());
        waitFor(() -> mine.recy_viewDT.getChildCount() == 2);
        // Both taps go out before either reply is waited on, so each reply must credit the post it
        // was sent for. Two dynamicLike rows must then mean a count of 1 on each post, not 2 on
        // one.
        mine.recy_viewDT.getChildAt(0).findViewById(R.id.ll_likeBtn).performClick();
        mine.recy_viewDT.getChildAt(1).findViewById(R.id.ll_likeBtn).performClick();
        waitFor(() -> server.db.all("dynamicLike").size() == 2);
        click(mine.recy_viewDT);
        assertEquals(1, mine.DTlistBeanList.get(0).getLikeNum());
        assertEquals(1, mine.DTlistBeanList.get(1).getLikeNum());
    }

    @Test
    public void repliesArrivingAfterTheProfileIsClosedAreDropped() {
        login("小明");
        PersonageFragment mine = Given.shown(new PersonageFragment());
        mine.getFragmentManager().beginTransaction().remove(mine).commitNow();
        WeekActivityFragment week = Given.shown(new WeekActivityFragment());
        week.getFragmentManager().beginTransaction().remove(week).commitNow();
        // Both fragments were removed before their first replies came. The wait drains OkHttp's
        // running calls and the main looper, so those replies are handled while the fragments are
        // detached, and they must not fail the test.
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertNull(mine.getActivity());
    }

    @Test
    public void aFailedNextPageOfMyPostsIsAskedForAgain() throws Exception {
        Map<String, Object> me = login("小明");
        Object event = Given.activity(server, me.get("id"), 1, "周末派对", "2024-05-18");
        // Eleven posts against pages of ten: the first load gives 10 and the next page gives the
        // eleventh.
        for (int i = 0; i < 11; i++) {
            server.db.insert("dynamic", Db.row("userId", me.get("id"), "eventId", event, "title", "动态" + i, "type", 0,
                    "showUserIds", new ArrayList<>(), "imgList", new ArrayList<>(), "createTime", "2024-05-20 21:00:00"));
        }
        PersonageFragment mine = Given.shown(new MineFragment()).personageFragment;
        waitFor(() -> mine.DTlistBeanList.size() == 10);
        mine.scrollView.fullScroll(View.FOCUS_DOWN);
        // The pull-up inside offline(...) is expected to fail. The one after it must still fetch
        // page two, so a failure must not advance the page.
        offline(() -> pullUp(mine.smartrefreshlayout));
        pullUp(mine.smartrefreshlayout);
        waitFor(() -> mine.DTlistBeanList.size() == 11);
    }
}
