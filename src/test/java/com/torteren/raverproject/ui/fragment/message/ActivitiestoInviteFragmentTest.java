/*
 * Tests the invited-activities list against the stub server. One invite is shown, opened and
 * joined, and eleven invites check paging, a failed page asked for again, and a reload from page
 * one on resume.
 */
package com.torteren.raverproject.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.TextView;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.activity.ActivityInviteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Db;

public class ActivitiestoInviteFragmentTest extends AppTest {

    @Test
    public void viewsAndJoinsAnInvitedActivity() throws Exception {
        Object me = login("小明").get("id");
        Object owner = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        Object event = Given.activity(server, owner, 2, "周末派对", "2024-05-18");
        // The invite runs from the owner to me. Its row opens ActivityInviteActivity with the
        // event id as activityCPDDId.
        server.db.insert("eventInvite", Db.row("eventId", event, "userId", owner, "toUserId", me, "createTimestamp", 1L));
        ActivitiestoInviteFragment tab = Given.shown(new ActivitiestoInviteFragment());
        waitFor(() -> tab.recy_viewList.getChildCount() == 1);
        assertEquals("周末派对", ((TextView) tab.recy_viewList.getChildAt(0).findViewById(R.id.tv_tieleText)).getText().toString());

        click(tab.recy_viewList.getChildAt(0).findViewById(R.id.ll_goXQBtn));
        Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ActivityInviteActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("" + event, page.getStringExtra("activityCPDDId"));

        // Joining should toast 加入成功, drop the row, add my eventJoin and delete the only invite.
        click(tab.recy_viewList.getChildAt(0).findViewById(R.id.ll_addBtn));
        waitForToast("加入成功");
        waitFor(() -> tab.recy_viewList.getChildCount() == 0);
        assertEquals(1, server.db.where("eventJoin", "userId", me).size());
        assertEquals(0, server.db.all("eventInvite").size());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAndComingBackStartsFromTheFirstPage() throws Exception {
        Object me = login("小明").get("id");
        Object owner = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        for (int i = 0; i < 11; i++) {
            server.db.insert("eventInvite", Db.row("eventId", Given.activity(server, owner, 2, "派对" + i, "2024-05-18"),
                    "userId", owner, "toUserId", me, "createTimestamp", 1L));
        }
        // The fragment is hosted in a bare activity controller instead of Given.shown, so the test
        // can pause and resume it.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ActivitiestoInviteFragment tab = new ActivitiestoInviteFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.listBeanList.size() == 10);
        // Row 9 is the last of the first page of ten.
        tab.recy_viewList.scrollToPosition(9);
        // The first pull-up, made offline, is expected to fail. The second must still bring the
        // eleventh invite.
        offline(() -> pullUp(tab.mRefreshLayout));
        pullUp(tab.mRefreshLayout);
        waitFor(() -> tab.listBeanList.size() == 11);

        // Pausing and resuming should reload from page one, so the eleven rows fall back to ten.
        screen.pause().resume();
        click(tab.recy_viewList);
        assertEquals(10, tab.listBeanList.size());
    }
}
