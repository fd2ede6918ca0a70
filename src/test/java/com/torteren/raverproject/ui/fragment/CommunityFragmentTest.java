/*
 * Shows CommunityFragment over a seeded stub server and checks its recall tab and its notice dot.
 * The first test seeds users, recalls, a like and a notice, then follows the list and the message
 * button. The second test checks that a next page lost while offline is fetched by the following
 * pull.
 */
package com.torteren.raverproject.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.activity.CommunityNotificationActivity;
import com.torteren.raverproject.ui.fragment.three.ActivityRecallFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.Db;

public class CommunityFragmentTest extends AppTest {

    @Test
    public void showsTheRecallsAndTheNoticeDot() {
        Object me = login("小明").get("id");
        // Seeds three recalls: another user's public one (type 0), another user's private one
        // (type 1) that must not be listed, and this user's own private one, which is listed.
        Object other = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        Object shared = server.db.insert("dynamic", Db.row("userId", other, "title", "好开心", "type", 0,
                "imgList", Arrays.asList(server.url() + "files/a.png"), "createTimestamp", 1L)).get("id");
        server.db.insert("dynamic", Db.row("userId", other, "title", "仅自己可见", "type", 1, "imgList", new ArrayList<>()));
        server.db.insert("dynamic", Db.row("userId", me, "title", "我的回忆", "type", 1, "imgList", new ArrayList<>(), "createTimestamp", 2L));
        server.db.insert("dynamicLike", Db.row("dynamicId", shared, "userId", me));
        server.db.insert("notice", Db.row("userId", me, "fromUserId", other, "content", "赞了你的作品", "sourceId", 1, "createTimestamp", 3L));

        CommunityFragment tab = Given.shown(new CommunityFragment());
        ActivityRecallFragment recalls = (ActivityRecallFragment) tab.fragments.get(0);
        // The two rows are ordered newest first by createTimestamp, so the own recall at 2 comes
        // before the shared one at 1.
        waitFor(() -> recalls.recy_viewList.getChildCount() == 2);
        assertEquals("我的回忆", recalls.listBeanList.get(0).getTitle());
        // The single dynamicLike row by this user sets the like flag and a count of 1.
        assertTrue(recalls.listBeanList.get(1).isLikeFlag());
        assertEquals(1, recalls.listBeanList.get(1).getLikeNum());
        click(recalls.recy_viewList.getChildAt(1).findViewById(R.id.rl_itemBtn));
        // The recall id reaches the detail screen as a string extra.
        assertEquals("" + shared, shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("dongtaiID"));

        // Called directly to fetch the unread notice count, which shows the dot.
        tab.getMessageSQNum();
        waitFor(() -> tab.tv_circleRed.getVisibility() == View.VISIBLE);
        click(tab.getView().findViewById(R.id.rl_messageBtn));
        assertEquals(View.GONE, tab.tv_circleRed.getVisibility());
        Intent notices = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CommunityNotificationActivity.class.getName(), notices.getComponent().getClassName());
        // Opening the notices marks the notice read on the server; only after that does a new
        // count hide the dot.
        waitFor(() -> server.db.all("notice").get(0).get("read") != null);
        tab.getMessageSQNum();
        waitFor(() -> tab.tv_circleRed.getVisibility() == View.GONE);
    }

    @Test
    public void aFailedNextPageOfRecallsIsAskedForAgain() {
        Object me = login("小明").get("id");
        // Eleven recalls fill one page of ten, with one left for the next page.
        for (int i = 0; i < 11; i++) {
            server.db.insert("dynamic", Db.row("userId", me, "title", "回忆" + i, "type", 0, "imgList", new ArrayList<>(), "createTimestamp", (long) i));
        }
        ActivityRecallFragment recalls = Given.shown(new ActivityRecallFragment());
        waitFor(() -> recalls.listBeanList.size() == 10);
        recalls.recy_viewList.scrollToPosition(9);
        // The pull made while offline fails and the list stays at ten. The next pull must request
        // the same page again and reach 11.
        offline(() -> pullUp(recalls.mRefreshLayout));
        pullUp(recalls.mRefreshLayout);
        waitFor(() -> recalls.listBeanList.size() == 11);
    }
}
