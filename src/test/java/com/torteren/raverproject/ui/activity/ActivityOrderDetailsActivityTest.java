/*
 * Robolectric tests for ActivityOrderDetailsActivity, the details page of an activity opened with
 * its id as activityId. Each test seeds users and activities on the stub server through
 * Given.activity. It opens the page and waits for the title, the official activities, the
 * participants and the buttons to load. The first test walks a visitor through joining, which also
 * posts a greeting in the activity's IM group, then leaving, inviting a friend by IM, sharing, and
 * the links to other pages. The others check the creator's view and that picking another official
 * activity reloads the page and moves the map marker.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;


import stubs.server.Db;

public class ActivityOrderDetailsActivityTest extends AppTest {

    private ActivityOrderDetailsActivity open(Object id) {
        Intent intent = new Intent(context(), ActivityOrderDetailsActivity.class).putExtra("activityId", "" + id);
        return Robolectric.buildActivity(ActivityOrderDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsJoinsLeavesAndInvites() throws Exception {
        Object owner = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        // Two activities of official 3 are seeded, and GFDDdataBeans holding 2 shows that the page
        // lists both.
        Object id = Given.activity(server, owner, 0, "周末派对", "2024-05-18", "officialId", "3", "latitude", "31.23", "longitude", "121.47");
        Given.activity(server, owner, 0, "星光夜", "2024-05-18", "officialId", "3", "latitude", "31.23", "longitude", "121.47");
        Object me = login("小明").get("id");
        // The IM login lets the join greeting and the invite message be sent and then read back
        // from history.
        V2TIMManager.getInstance().login("" + me, "sig", null);
        Object friend = server.db.insert("user", Db.row("nickName", "小红", "headImg", "")).get("id");
        ActivityOrderDetailsActivity page = open(id);
        waitFor(() -> page.tv_huodongTitle.getText().toString().equals("周末派对") && page.GFDDdataBeans.size() == 2
                && page.canyurenBeanList.size() == 1 && page.ll_addActivityBtn.getVisibility() == View.VISIBLE);
        // 2024-05-18 is a Saturday, shown as 周六 05-18.
        assertEquals("周六 05-18", page.tv_weekText.getText().toString());
        // The map marker sits at the activity's latitude 31.23.
        assertEquals(31.23, page.locationMarker.getPosition().latitude, 1e-6);

        // Joining raises the participants from 1 to 2, shows the leave block and writes one
        // eventJoin row.
        click(page.ll_addActivityBtn);
        waitForToast("加入成功");
        waitFor(() -> page.canyurenBeanList.size() == 2);
        assertEquals(View.VISIBLE, page.rl_tuichuView.getVisibility());
        assertEquals(1, server.db.where("eventJoin", "userId", me).size());
        String group = page.detailsdataBean.getGroupId();
        // The join posts 我是 plus the nickname, here 我是小明, into the activity's group, checked by
        // polling the group history.
        waitFor(() -> !history(m -> V2TIMManager.getMessageManager().getGroupHistoryMessageList(group, 5, null, m)).isEmpty());
        assertEquals("我是小明", history(m -> V2TIMManager.getMessageManager().getGroupHistoryMessageList(group, 5, null, m))
                .get(0).getTextElem().getText());
        // ll_qunChatBtn opens a chat whose ChatInfo id is that group id.
        click(page.findViewById(R.id.ll_qunChatBtn));
        assertEquals(group, ((ChatInfo) shadowOf(page).getNextStartedActivity().getSerializableExtra("chatInfo")).getId());

        // Leaving needs the confirm in the inflateExit dialog; afterwards the count is back to 1
        // and the join button returns.
        click(page.findViewById(R.id.btn_exitActivity));
        click(page.inflateExit.findViewById(R.id.tv_exitBtn));
        waitFor(() -> page.canyurenBeanList.size() == 1 && page.ll_addActivityBtn.getVisibility() == View.VISIBLE);
        assertTrue(server.db.where("eventJoin", "userId", me).isEmpty());

        click(page.findViewById(R.id.rl_YaoqingBtn));
        // The invite writes an eventInvite for this activity to the friend and sends them a custom
        // IM message carrying the activity id as activityGroupId.
        pick(page, friend, null);
        waitForToast("邀请成功");
        assertEquals(id, server.db.where("eventInvite", "toUserId", friend).get(0).get("eventId"));
        waitFor(() -> !history(m -> V2TIMManager.getMessageManager().getC2CHistoryMessageList("" + friend, 5, null, m)).isEmpty());
        assertTrue(new String(history(m -> V2TIMManager.getMessageManager().getC2CHistoryMessageList("" + friend, 5, null, m))
                .get(0).getCustomElem().getData()).contains("\"activityGroupId\":\"" + id + "\""));

        click(page.findViewById(R.id.tv_shareBtn));
        click(page.inflateActivity.findViewById(R.id.ll_haoyoubtn));
        pick(page, friend, "Yes");
        waitForToast("分享成功");

        // ll_activityHYBtn passes on the same activityId, and ll_paiduiBtn passes the official id
        // 3.
        click(page.findViewById(R.id.ll_activityHYBtn));
        assertEquals("" + id, shadowOf(page).getNextStartedActivity().getStringExtra("activityId"));
        click(page.findViewById(R.id.ll_paiduiBtn));
        assertEquals("3", shadowOf(page).getNextStartedActivity().getStringExtra("officialId"));
        click(page.findViewById(R.id.rl_jubaoBtn));
        assertEquals(ReportActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCreatorCannotLeaveAndRemovesThroughTheParticipants() throws Exception {
        // The logged-in user is the creator and officialId is empty, so both the exit view and the
        // official block are hidden.
        Object me = login("小明").get("id");
        ActivityOrderDetailsActivity page = open(Given.activity(server, me, 0, "我的局", "2024-05-18", "officialId", "", "latitude", "31.23", "longitude", "121.47"));
        waitFor(() -> page.canyurenBeanList.size() == 1 && page.rl_tuichuView.getVisibility() == View.VISIBLE
                && page.tv_huodongTitle.getText().toString().equals("我的局"));
        assertEquals(View.GONE, page.rl_exitView.getVisibility());
        assertEquals(View.GONE, page.ll_guanfangView.getVisibility());
        // A height of 200 is enough to bind the creator's avatar row.
        layOut(page.recyView_renyuan, 200);
        click(page.recyView_renyuan.getChildAt(0).findViewById(R.id.image_heardItem));
        Intent part = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityParticipantActivity.class.getName(), part.getComponent().getClassName());
        // The participants page gets isAddAActivityd true, the same extra
        // ActivityParticipantActivityTest opens it with for removals.
        assertTrue(part.getBooleanExtra("isAddAActivityd", false));
    }

    @Test
    public void anotherOfficialActivityMovesTheMarker() throws Exception {
        Object owner = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        Object id = Given.activity(server, owner, 0, "周末派对", "2024-05-18", "officialId", "3", "latitude", "31.23", "longitude", "121.47");
        // The second official activity lies at 31.28, so a moved marker shows the page loaded that
        // activity.
        Given.activity(server, owner, 0, "星光夜", "2024-05-18", "officialId", "3", "latitude", "31.28", "longitude", "121.52");
        login("小明");
        ActivityOrderDetailsActivity page = open(id);
        waitFor(() -> page.GFDDdataBeans.size() == 2 && page.locationMarker != null);
        layOut(page.recy_activityView, 1000);
        // The server's order of the two entries is not relied on; the index of 星光夜 is looked up
        // instead.
        int other = page.GFDDdataBeans.get(0).getTitle().equals("星光夜") ? 0 : 1;
        click(page.recy_activityView.getChildAt(other).findViewById(R.id.ll_ItemBtn));
        waitFor(() -> page.tv_huodongTitle.getText().toString().equals("星光夜"));
        assertEquals(31.28, page.locationMarker.getPosition().latitude, 1e-6);
    }
}
