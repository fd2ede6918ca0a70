/*
 * Robolectric tests of the recall list for one activity. post() inserts a dynamic row for an
 * activity, and open() starts the list with its activityId. The tests check which posts are
 * listed, that the post button shows only for a member, that a post returned from the send screen
 * is reloaded to the top, and that a failed page load leaves the page number at 1.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import stubs.server.Db;

public class RecallHDActivityTest extends AppTest {

    private void post(Object event, Object user, String title, int type) {
        // Type 0 posts are listed; the type 1 post from another user in the first test is not.
        server.db.insert("dynamic", Db.row("userId", user, "eventId", event, "title", title, "type", type,
                "showUserIds", new ArrayList<>(), "imgList", new ArrayList<>()));
    }

    private RecallHDActivity open(Object event) {
        Intent intent = new Intent(context(), RecallHDActivity.class).putExtra("activityId", "" + event);
        return Robolectric.buildActivity(RecallHDActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheRecallsAndPostsOneWhenJoined() throws Exception {
        Object me = login("小明").get("id");
        Object other = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        Object event = Given.activity(server, other, 0, "周末派对", "2024-05-18", "officialId", "", "latitude", "31.23", "longitude", "121.47");
        // This join row is what makes the post button visible; the next test leaves it out.
        server.db.insert("eventJoin", Db.row("eventId", event, "userId", me));
        post(event, other, "好开心", 0);
        post(event, other, "仅自己可见", 1);
        // Liking the first dynamic row gives the listed post a likeNum of 1.
        server.db.insert("dynamicLike", Db.row("dynamicId", server.db.all("dynamic").get(0).get("id"), "userId", me));
        RecallHDActivity page = open(event);
        waitFor(() -> page.listBeanList.size() == 1 && page.iv_sendDTBtn.getVisibility() == View.VISIBLE);
        assertEquals("好开心", page.listBeanList.get(0).getTitle());
        assertEquals(1, page.listBeanList.get(0).getLikeNum());

        click(page.iv_sendDTBtn);
        Intent send = shadowOf(page).getNextStartedActivity();
        assertEquals("" + event, send.getStringExtra("activityId"));
        // The post is inserted before the result arrives, because an OK result makes the page
        // reload; the newest post then comes first.
        post(event, me, "新的回忆", 0);
        shadowOf(page).receiveResult(send, Activity.RESULT_OK, new Intent().putExtra("Result", "succeess"));
        waitFor(() -> page.listBeanList.size() == 2);
        assertEquals("新的回忆", page.listBeanList.get(0).getTitle());
    }

    @Test
    public void hidesThePostButtonWhenNotJoined() throws Exception {
        login("小明");
        Object other = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        RecallHDActivity page = open(Given.activity(server, other, 0, "周末派对", "2024-05-18", "officialId", "", "latitude", "31.23", "longitude", "121.47"));
        // With no posts the state layout is shown, which marks the load as finished.
        waitFor(() -> page.stateLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.iv_sendDTBtn.getVisibility());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        login("小明");
        Object other = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        RecallHDActivity page = open(Given.activity(server, other, 0, "周末派对", "2024-05-18", "officialId", "", "latitude", "31.23", "longitude", "121.47"));
        waitFor(() -> page.stateLayout.getVisibility() == View.VISIBLE);
        server.route("dynamic_recallList", req -> {
            throw new IllegalStateException("db down");
        });
        // Pulling up asks for the next page; with the route failing, the page number ends at 1, so
        // a later pull asks for that page again.
        pullUp(page.mRefreshLayout);
        waitFor(() -> page.pageNum == 1);
    }
}
