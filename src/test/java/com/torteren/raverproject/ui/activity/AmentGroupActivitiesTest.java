/*
 * Drives the group name editor and the group notice editor through one shared sequence. Each run
 * taps done on an empty field and expects a refusal toast, types text, taps done again and waits
 * for the screen to finish. The test then reads the inserted group row map to see what each editor
 * saved.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import stubs.server.Db;

/** Renaming a group chat and setting its notice. */
public class AmentGroupActivitiesTest extends AppTest {

    /**
     * Both editor classes use the same view ids, rl_wancheng and et_name, so one helper serves
     * either class. The group_id extra must match the groupId of the inserted row.
     */
    private void edit(Class<? extends Activity> screenClass, String refusal, String text) {
        Intent intent = new Intent(context(), screenClass).putExtra("group_id", "@TGS#1");
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        click(screen.findViewById(R.id.rl_wancheng));
        // The first tap is made with the field still empty, so the toast named by refusal has to
        // show before any text is typed.
        waitForToast(refusal);
        ((EditText) screen.findViewById(R.id.et_name)).setText(text);
        click(screen.findViewById(R.id.rl_wancheng));
        waitFor(screen::isFinishing);
    }

    @Test
    public void theServerKeepsTheNameAndTheNoticeAndEmptyTextIsRefused() {
        login("群主");
        // The assertions below read this same map after both editors finish, so it is expected to
        // be the row the server updates.
        Map<String, Object> group = server.db.insert("group", Db.row("groupId", "@TGS#1", "name", "派对群", "notification", ""));
        edit(AmentGroupChatNameActivity.class, "请输入昵称", "周末派对");
        edit(AmentGroupGongGaoActivity.class, "请输入公告内容", "周六晚八点集合");
        assertEquals("周末派对", group.get("name"));
        assertEquals("周六晚八点集合", group.get("notification"));
    }
}
