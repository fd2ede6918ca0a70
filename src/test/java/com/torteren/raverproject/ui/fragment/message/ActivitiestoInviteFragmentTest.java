package com.torteren.raverproject.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.activity.ActivityInviteActivity;

import org.junit.Test;

import stubs.server.Db;

public class ActivitiestoInviteFragmentTest extends AppTest {

    @Test
    public void viewsAndJoinsAnInvitedActivity() throws Exception {
        Object me = login("小明").get("id");
        Object owner = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        Object event = Given.activity(server, owner, 2, "周末派对", "2024-05-18");
        server.db.insert("eventInvite", Db.row("eventId", event, "userId", owner, "toUserId", me, "createTimestamp", 1L));
        ActivitiestoInviteFragment tab = Given.shown(new ActivitiestoInviteFragment());
        waitFor(() -> tab.recy_viewList.getChildCount() == 1);
        assertEquals("周末派对", ((TextView) tab.recy_viewList.getChildAt(0).findViewById(R.id.tv_tieleText)).getText().toString());

        click(tab.recy_viewList.getChildAt(0).findViewById(R.id.ll_goXQBtn));
        Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ActivityInviteActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("" + event, page.getStringExtra("activityCPDDId"));

        click(tab.recy_viewList.getChildAt(0).findViewById(R.id.ll_addBtn));
        waitForToast("加入成功");
        waitFor(() -> tab.recy_viewList.getChildCount() == 0);
        assertEquals(1, server.db.where("eventJoin", "userId", me).size());
        assertEquals(0, server.db.all("eventInvite").size());
    }
}
