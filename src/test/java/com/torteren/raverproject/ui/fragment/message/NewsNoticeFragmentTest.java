/*
 * Tests the follower-notice list against the stub server. On one fan's row it checks following
 * back, cancelling that and opening the fan's page. With eleven fans it checks paging, a failed
 * page asked for again, and a reload from page one on resume.
 */
package com.torteren.raverproject.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.activity.PersonageOtherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Db;

public class NewsNoticeFragmentTest extends AppTest {

    @Test
    public void followsBackAndCancelsIt() {
        Object me = login("小明").get("id");
        Object fan = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "", "numberNo", "8801")).get("id");
        // An attention row runs fromUserId to toUserId, so the fan follows me and the button
        // offers 回关.
        server.db.insert("attention", Db.row("fromUserId", fan, "toUserId", me));
        NewsNoticeFragment tab = Given.shown(new NewsNoticeFragment());
        waitFor(() -> tab.recy_viewList.getChildCount() == 1);
        TextView button = tab.recy_viewList.getChildAt(0).findViewById(R.id.tv_guanzhuText);
        assertEquals("回关", button.getText().toString());
        assertEquals("8801", ((TextView) tab.recy_viewList.getChildAt(0).findViewById(R.id.tv_biaohaoText)).getText().toString());

        // The first tap adds my attention row to the fan and shows 互相关注. The second tap deletes
        // it, which is waited on in the db, and then 回关 returns.
        click(tab.recy_viewList.getChildAt(0).findViewById(R.id.ll_isguanzhuBtn));
        waitFor(() -> "互相关注".equals(((TextView) tab.recy_viewList.getChildAt(0).findViewById(R.id.tv_guanzhuText)).getText().toString()));
        assertEquals(fan, server.db.where("attention", "fromUserId", me).get(0).get("toUserId"));

        click(tab.recy_viewList.getChildAt(0).findViewById(R.id.ll_isguanzhuBtn));
        waitFor(() -> server.db.where("attention", "fromUserId", me).isEmpty());
        waitFor(() -> "回关".equals(((TextView) tab.recy_viewList.getChildAt(0).findViewById(R.id.tv_guanzhuText)).getText().toString()));

        // The avatar passes the fan's id as the string extra userId.
        click(tab.recy_viewList.getChildAt(0).findViewById(R.id.image_heard));
        assertEquals("" + fan, shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAndComingBackStartsFromTheFirstPage() {
        Object me = login("小明").get("id");
        for (int i = 0; i < 11; i++) {
            Object fan = server.db.insert("user", Db.row("nickName", "粉丝" + i, "headImg", "")).get("id");
            server.db.insert("attention", Db.row("fromUserId", fan, "toUserId", me));
        }
        // A bare host driven through a controller, so that pause and resume can be driven.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        NewsNoticeFragment tab = new NewsNoticeFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.listBeanList.size() == 10);
        tab.recy_viewList.scrollToPosition(9);
        // The offline pull-up is expected to fail. The next one must still fetch the eleventh fan.
        offline(() -> pullUp(tab.mRefreshLayout));
        pullUp(tab.mRefreshLayout);
        waitFor(() -> tab.listBeanList.size() == 11);

        // After resume the list holds page one again, going from 11 back to 10.
        screen.pause().resume();
        click(tab.recy_viewList);
        assertEquals(10, tab.listBeanList.size());
    }
}
