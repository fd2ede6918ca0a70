/*
 * Seeds notice rows in the stub database and checks the notification list screen. The first test
 * expects only the logged-in user's notices, with the newer one first. A tap on a row opens the
 * post detail screen for that notice's sourceId. The second test seeds 13 notices, one of them
 * without content. It makes one pull-up load fail while offline, then loads again until all 13 are
 * in the list.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Db;

public class CommunityNotificationActivityTest extends AppTest {

    @Test
    public void listsTheNoticesAndOpensTheirPost() {
        Object me = login("小明").get("id");
        Object other = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        server.db.insert("notice", Db.row("userId", me, "fromUserId", other, "content", "赞了你的作品", "img", "", "sourceId", 77, "createTimestamp", 1L));
        server.db.insert("notice", Db.row("userId", me, "fromUserId", other, "content", "拍得真好", "img", "", "sourceId", 78, "createTimestamp", 2L));
        // This notice is addressed to the other user, so it must not appear; the list is expected
        // to hold exactly two rows.
        server.db.insert("notice", Db.row("userId", other, "fromUserId", me, "content", "不是我的", "img", "", "sourceId", 79, "createTimestamp", 3L));
        CommunityNotificationActivity screen = Robolectric.buildActivity(CommunityNotificationActivity.class).setup().get();
        waitFor(() -> screen.recy_viewList.getChildCount() == 2);
        // Row 0 holds the notice with createTimestamp 2 and row 1 the one with 1, so newer notices
        // come first.
        assertEquals("拍得真好", ((TextView) screen.recy_viewList.getChildAt(0).findViewById(R.id.tv_contentText)).getText().toString());
        assertEquals("阿强", ((TextView) screen.recy_viewList.getChildAt(1).findViewById(R.id.tv_NameText)).getText().toString());

        click(screen.recy_viewList.getChildAt(1).findViewById(R.id.ll_itemBtn));
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), post.getComponent().getClassName());
        // Row 1 carries sourceId 77, which reaches the detail screen as the string extra
        // dongtaiID.
        assertEquals("77", post.getStringExtra("dongtaiID"));
    }

    @Test
    public void showsANoticeWithoutTextAndLoadsAFailedPageAgain() {
        Object me = login("小明").get("id");
        Object other = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        for (long i = 0; i < 12; i++) {
            server.db.insert("notice", Db.row("userId", me, "fromUserId", other, "content", "拍得真好", "img", "", "sourceId", 77, "createTimestamp", i));
        }
        // This notice has no content key, so the screen has to show a notice whose text is absent.
        server.db.insert("notice", Db.row("userId", me, "fromUserId", other, "img", "", "sourceId", 78, "createTimestamp", 20L));
        CommunityNotificationActivity screen = Robolectric.buildActivity(CommunityNotificationActivity.class).setup().get();
        waitFor(() -> screen.recy_viewList.getChildCount() > 0);
        // The first pull-up runs offline and fails. The second pull-up, back online, must fetch
        // the page again so the list reaches 12 + 1 = 13 entries.
        offline(() -> pullUp(screen.mRefreshLayout));
        pullUp(screen.mRefreshLayout);
        waitFor(() -> screen.listBeanList.size() == 13);
    }

}
