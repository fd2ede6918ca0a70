/*
 * Robolectric tests for ActivityParticipantActivity opened with isAddAActivityd true on an
 * activity the logged-in user created. join seeds a user and their eventJoin row, and open builds
 * the page and lays out its list so rows can be clicked. The tests pick rows through ll_isBtn and
 * confirm with rl_right. They check the order by first letter, search filtering, removal on the
 * server with an OK result, removal after SplashActivity renewed the token, and the refusals for
 * an empty pick and for picking oneself.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Db;

public class ActivityParticipantActivityTest extends AppTest {

    private Object join(Object event, String nick) {
        Object id = server.db.insert("user", Db.row("nickName", nick, "headImg", "")).get("id");
        server.db.insert("eventJoin", Db.row("eventId", event, "userId", id));
        return id;
    }

    private ActivityParticipantActivity open(Object event) {
        Intent intent = new Intent(context(), ActivityParticipantActivity.class)
                .putExtra("activityId", "" + event).putExtra("isAddAActivityd", true);
        ActivityParticipantActivity page = Robolectric.buildActivity(ActivityParticipantActivity.class, intent).setup().get();
        // Without a layout the RecyclerView binds no rows, so clickRow would find nothing to
        // click.
        layOut(page.mRecyclerView, 2000);
        return page;
    }

    @Test
    public void theCreatorRemovesPickedPeople() throws Exception {
        Object me = login("小明").get("id");
        Object event = Given.activity(server, me, 0, "我的局", "2024-05-18", "officialId", "", "latitude", "31.23", "longitude", "121.47");
        Object zhang = join(event, "张三");
        join(event, "Amy");
        ActivityParticipantActivity page = open(event);
        // Three entries: the creator, 张三 and Amy; Amy comes first under letter A and 张三 is third.
        waitFor(() -> page.dataBeanList.size() == 3);
        assertEquals("A", page.dataBeanList.get(0).getFirstLetter());
        assertEquals("张三", page.dataBeanList.get(2).getNickName());

        // Typing 张 narrows the list to 张三 alone, so row 0 is the person removed.
        page.et_sousuo.setText("张");
        waitFor(() -> page.dataBeanList.size() == 1);
        clickRow(page.mRecyclerView, 0, R.id.ll_isBtn);
        click(page.rl_right);
        waitFor(page::isFinishing);
        // On success the page returns RESULT_OK with Result set to Yes, and the eventJoin row is
        // gone.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Yes", shadowOf(page).getResultIntent().getStringExtra("Result"));
        assertTrue(server.db.where("eventJoin", "userId", zhang).isEmpty());
    }

    @Test
    public void theCreatorStillRemovesAfterTheSplashRenewsTheToken() throws Exception {
        Object me = login("小明").get("id");
        Object event = Given.activity(server, me, 0, "我的局", "2024-05-18", "officialId", "", "latitude", "31.23", "longitude", "121.47");
        Object zhang = join(event, "张三");
        SharedPreferencesUtils.saveString(context(), "InstallApp", "Yes");
        // The splash, with a stored login and InstallApp Yes, replaces Token; the wait ends once
        // Token is no longer t followed by the user id.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> !SharedPreferencesUtils.getString(context(), "Token", "").equals("t" + me));
        ActivityParticipantActivity page = open(event);
        waitFor(() -> page.dataBeanList.size() == 2);
        // Row 0 is the creator and row 1 is 张三.
        assertEquals("张三", page.dataBeanList.get(1).getNickName());
        clickRow(page.mRecyclerView, 1, R.id.ll_isBtn);
        click(page.rl_right);
        waitFor(page::isFinishing);
        assertTrue(server.db.where("eventJoin", "userId", zhang).isEmpty());
    }

    @Test
    public void refusesAnEmptyPickAndRemovingOneself() throws Exception {
        Object me = login("小明").get("id");
        Object event = Given.activity(server, me, 0, "我的局", "2024-05-18", "officialId", "", "latitude", "31.23", "longitude", "121.47");
        ActivityParticipantActivity page = open(event);
        waitFor(() -> page.dataBeanList.size() == 1);
        // Confirming with nothing picked is refused; picking row 0, the creator, is refused too,
        // and the eventJoin count stays 1.
        click(page.rl_right);
        waitForToast("请选择需要移除的人员！");
        clickRow(page.mRecyclerView, 0, R.id.ll_isBtn);
        click(page.rl_right);
        waitForToast("活动不能移除自己");
        assertEquals(1, server.db.where("eventJoin", "eventId", event).size());
    }
}
