/*
 * Tests the details page of an activity's IM group, driven through the stub server and the IM SDK.
 * openMyGroup seeds me as the activity's owner with the friend 小红 as a participant, logs into IM,
 * joins and greets the group, then opens the page and waits for its member tiles. answer plays out
 * a sub-screen that the page started and hands its result code and intent back to the page. This
 * lets editors and pickers be driven from inside one test. The tests rename the group, set its
 * notice, open the report screen, invite a friend and remove a member.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import stubs.server.Db;

public class GroupChatXQActivityTest extends AppTest {

    /** My friend, who joined the activity when there is one. */
    private Object member(Object me, Object event, String nick) {
        Object id = server.db.insert("user", Db.row("nickName", nick, "headImg", "")).get("id");
        // The friend becomes a participant only when an event id is given; Bob is passed null, so
        // he is a friend outside the activity.
        if (event != null) server.db.insert("eventJoin", Db.row("eventId", event, "userId", id));
        // Two attention rows, one in each direction, make the friendship mutual.
        server.db.insert("attention", Db.row("fromUserId", me, "toUserId", id));
        server.db.insert("attention", Db.row("fromUserId", id, "toUserId", me));
        return id;
    }

    /** My activity with 小红 in it, its IM group joined and greeted as the activity page does; its details page. */
    private GroupChatXQActivity openMyGroup(Object[] ids) throws Exception {
        // ids is filled in place, with [0] as me, [1] as the activity id and [2] as 小红, so callers
        // can use these ids afterwards.
        ids[0] = login("阿明").get("id");
        ids[1] = Given.activity(server, ids[0], 0, "周末派对", "2024-05-18", "officialId", "", "latitude", "31.23", "longitude", "121.47");
        ids[2] = member(ids[0], ids[1], "小红");
        V2TIMManager.getInstance().login("" + ids[0], "sig", null);
        // The IM group id is "event" followed by the activity id, the same string passed to the
        // page as group_id.
        V2TIMManager.getInstance().joinGroup("event" + ids[1], "", null);
        V2TIMManager.getInstance().sendGroupTextMessage("我是阿明", "event" + ids[1], 2, null);
        Intent intent = new Intent(context(), GroupChatXQActivity.class).putExtra("group_id", "event" + ids[1]).putExtra("ChatName", "派对");
        GroupChatXQActivity page = Robolectric.buildActivity(GroupChatXQActivity.class, intent).setup().get();
        // The list reaches 4 entries. Index 1 is 小红, and later taps use tile 2 to invite and tile
        // 3 to remove.
        waitFor(() -> page.canyurenBeanList.size() == 4);
        return page;
    }

    /** Runs the screen that the page started for a result and hands its result back. */
    private <T extends Activity> void answer(GroupChatXQActivity page, Class<T> screen, java.util.function.Consumer<T> act) {
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started intent is reused as it is, so the sub-screen sees the extras the page put
        // in.
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        act.accept(opened);
        waitFor(opened::isFinishing);
        // The page gets the sub-screen's own result code and data, as it would after the
        // sub-screen finished.
        shadowOf(page).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    private void edit(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.et_name)).setText(text);
        click(editor.findViewById(R.id.rl_wancheng));
    }

    private void tapTile(GroupChatXQActivity page, int tile) {
        // Laying the tiles out at 1000 px creates their views, so getChildAt can reach them.
        layOut(page.recyViewImage, 1000);
        click(page.recyViewImage.getChildAt(tile).findViewById(R.id.rou_image_Head));
    }

    private String imGroupName() {
        AtomicReference<String> name = new AtomicReference<>();
        // The callback fills the reference, and waitFor polls until it is set; onError sets
        // nothing, so waitFor keeps waiting.
        V2TIMManager.getConversationManager().getConversationList(0, 10, new V2TIMValueCallback<V2TIMConversationResult>() {
            public void onSuccess(V2TIMConversationResult result) {
                name.set(result.getConversationList().get(0).getShowName());
            }

            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> name.get() != null);
        return name.get();
    }

    @Test
    public void showsTheGroupAndRenamesItThroughTheEditors() throws Exception {
        GroupChatXQActivity page = openMyGroup(new Object[3]);
        assertEquals("周末派对", page.tv_NameText.getText().toString());
        // Index 1 of the member list is 小红.
        assertEquals("小红", page.canyurenBeanList.get(1).getNickName());

        click(page.findViewById(R.id.ll_amendGroupName));
        answer(page, AmentGroupChatNameActivity.class, editor -> edit(editor, "周六夜场"));
        assertEquals("周六夜场", page.tv_NameText.getText().toString());
        // The rename is checked in three places: the page label, the group row found by groupId,
        // and the IM conversation name.
        assertEquals("周六夜场", server.db.where("group", "groupId", page.group_id).get(0).get("name"));
        assertEquals("周六夜场", imGroupName());

        click(page.findViewById(R.id.ll_AmendGongGao));
        answer(page, AmentGroupGongGaoActivity.class, editor -> edit(editor, "八点集合"));
        assertEquals("八点集合", page.tv_chatGG.getText().toString());

        click(page.findViewById(R.id.ll_btnTousu));
        assertEquals(ReportActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOwnerInvitesFriendsAndRemovesMembers() throws Exception {
        Object[] ids = new Object[3];
        GroupChatXQActivity page = openMyGroup(ids);
        // Bob is added after the page has loaded, so he is a friend but not a participant.
        Object bob = member(ids[0], null, "Bob");

        // Tile 2 opens the friend picker.
        tapTile(page, 2);
        answer(page, NewFriendListGDActivity.class, picker -> {
            waitFor(() -> picker.dataBeanList.size() == 2);
            // Two friends are offered. Entry 0 must be Bob for the invite check on Bob below to
            // hold.
            picker.dataBeanList.get(0).setIsXuanZhong(1);
            click(picker.rl_right);
        });
        waitForToast("邀请成功");
        assertEquals(1, server.db.where("eventInvite", "toUserId", bob).size());

        tapTile(page, 3);
        // Tile 3 opens the participant list for removal; searching 小红 leaves one row to mark.
        answer(page, ActivityParticipantActivity.class, list -> {
            waitFor(() -> list.dataBeanList.size() == 2);
            list.et_sousuo.setText("小红");
            waitFor(() -> list.dataBeanList.size() == 1);
            list.dataBeanList.get(0).setIsXuanZhong(1);
            click(list.rl_right);
        });
        // The page drops to 3 entries, and 小红's eventJoin row is gone from the database.
        waitFor(() -> page.canyurenBeanList.size() == 3);
        assertEquals(0, server.db.where("eventJoin", "userId", ids[2]).size());
    }
}
