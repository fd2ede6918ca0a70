/*
 * Robolectric test of the friend list, used both as a picker and as a plain list. follow() builds
 * the follow rows, and open() starts the screen and lays out its list so rows can be clicked. The
 * test checks that only mutual follows are listed, that the search box filters them, and that the
 * picked friend comes back in the result intent.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;
import com.torteren.raverproject.entity.GoodFriendListBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubs.server.Db;

public class NewFriendListGDActivityTest extends AppTest {

    /** A user I follow; a friend when he follows me back. */
    private Object follow(Object me, String nick, boolean back) {
        // A single attention row is one-way; the reverse row added when back is true is what lists
        // the user as a friend.
        Object id = server.db.insert("user", Db.row("nickName", nick, "headImg", "")).get("id");
        server.db.insert("attention", Db.row("fromUserId", me, "toUserId", id));
        if (back) server.db.insert("attention", Db.row("fromUserId", id, "toUserId", me));
        return id;
    }

    private NewFriendListGDActivity open(Intent intent) {
        NewFriendListGDActivity page = Robolectric.buildActivity(NewFriendListGDActivity.class, intent).setup().get();
        // Rows exist only after layout; 2000 pixels is tall enough for the two rows clicked below.
        layOut(page.mRecyclerView, 2000);
        return page;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksFriendsBySearchAndOpensTheirProfiles() {
        Object me = login("阿明").get("id");
        Object hong = follow(me, "小红", true);
        follow(me, "Bob", true);
        // This one-way follow is left out, so the list holds two entries.
        follow(me, "张三", false);
        NewFriendListGDActivity picker = open(new Intent(context(), NewFriendListGDActivity.class).putExtra("shareActivity", "Yes"));
        waitFor(() -> picker.dataBeanList.size() == 2);
        // The list is ordered by first letter: Bob at B comes before 小红 at X.
        assertEquals("B", picker.dataBeanList.get(0).getFirstLetter());
        assertEquals("X", picker.dataBeanList.get(1).getFirstLetter());
        // Confirming with nobody selected is refused with a toast.
        click(picker.rl_right);
        waitForToast("请选择邀请的好友！");

        // Typing 小 narrows the list to 小红 alone, so row 0 is the one picked.
        picker.et_sousuo.setText("小");
        waitFor(() -> picker.dataBeanList.size() == 1);
        clickRow(picker.mRecyclerView, 0, R.id.ll_isBtn);
        click(picker.rl_right);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        List<GoodFriendListBean.DataBean.ListBean> picked = (List<GoodFriendListBean.DataBean.ListBean>) result.getSerializableExtra("Result");
        assertEquals("小红", picked.get(0).getNickName());
        assertEquals(1, picked.get(0).getIsXuanZhong());
        assertEquals("Yes", result.getStringExtra("shareActivity"));

        // With IntentType Mine, a row click opens that user's profile instead of selecting; row 1
        // is 小红 because Bob sorts first.
        NewFriendListGDActivity mine = open(new Intent(context(), NewFriendListGDActivity.class).putExtra("IntentType", "Mine"));
        waitFor(() -> mine.dataBeanList.size() == 2);
        clickRow(mine.mRecyclerView, 1, R.id.ll_isBtn);
        Intent profile = shadowOf(mine).getNextStartedActivity();
        assertEquals(PersonageOtherActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("" + hong, profile.getStringExtra("userId"));
    }
}
