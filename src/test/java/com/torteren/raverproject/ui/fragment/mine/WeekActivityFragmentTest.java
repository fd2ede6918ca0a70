/*
 * Tests the week page against the stub server. It covers the empty state, the people who joined my
 * activity this week, the week label, and which pages the avatar and the activity image open. It
 * also checks what the image opens after a reload shrinks the list.
 */
package com.torteren.raverproject.ui.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubs.server.Db;

public class WeekActivityFragmentTest extends AppTest {

    @Test
    public void showsActivePeopleAndThisWeeksActivities() throws Exception {
        Object me = login("小明").get("id");
        Object friend = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        WeekActivityFragment empty = Given.shown(new WeekActivityFragment());
        // With no activities both placeholders show, and the activity image only toasts.
        waitFor(() -> empty.iv_SQZWT.getVisibility() == View.VISIBLE && empty.iv_SQZWTTwo.getVisibility() == View.VISIBLE);
        click(empty.rou_imageActivity);
        waitForToast("本周还未参加活动");

        // Today is read from the stub server's app/common_date reply (data[0].date), so the
        // activity lands in the week the server counts. The 2099 activity must stay out of the
        // list.
        String today = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().url(server.url() + "app/common_date").build())
                .execute().body().string()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("date").getAsString();
        Object mine = Given.activity(server, me, 1, "周末派对", today);
        Given.activity(server, me, 1, "明年的活动", "2099-01-01");
        // The friend joins my activity, making the friend the one person shown.
        server.db.insert("eventJoin", Db.row("eventId", mine, "userId", friend));
        WeekActivityFragment tab = Given.shown(new WeekActivityFragment());
        waitFor(() -> tab.weeklistBeans.size() == 1 && tab.recy_viewImage.getChildCount() == 1);
        assertEquals("阿强", ((TextView) tab.recy_viewImage.getChildAt(0).findViewById(R.id.tv_Name)).getText().toString());
        waitFor(() -> tab.tv_weekText.getText().length() > 0);
        // The label is expected to be the weekEg stored on that event.
        assertEquals(server.db.find("event", mine).get("weekEg"), tab.tv_weekText.getText().toString());

        click(tab.recy_viewImage.getChildAt(0).findViewById(R.id.image_heard));
        assertEquals("" + friend, shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("userId"));
        // The image opens my activity by activityId.
        click(tab.rou_imageActivity);
        Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals("" + mine, page.getStringExtra("activityId"));
    }

    @Test
    public void aSelectionPastTheEndOfAReloadedWeekOpensTheFirstActivity() throws Exception {
        Object me = login("小明").get("id");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Object kept = Given.activity(server, me, 1, "周五派对", today);
        Object left = Given.activity(server, me, 1, "周六派对", today);
        WeekActivityFragment tab = Given.shown(new WeekActivityFragment());
        // Both activities are dated today, and image 1 is picked. Then the second activity's join
        // rows are deleted and getHuoDong reloads the list, leaving one item. The selection, now
        // past the end, must open the first activity.
        waitFor(() -> tab.recy_viewImageTwo.getChildCount() == 2);
        click(tab.recy_viewImageTwo.getChildAt(1).findViewById(R.id.image_image));
        server.db.all("eventJoin").removeIf(join -> left.equals(join.get("eventId")));
        tab.getHuoDong();
        waitFor(() -> tab.weeklistBeans.size() == 1);
        click(tab.rou_imageActivity);
        assertEquals("" + kept, shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("activityId"));
    }
}
