/*
 * Robolectric test of the ID search screen. search() types an ID, waits for the result card, taps
 * the first banner page and returns the activity that tap starts. The test runs it once with a
 * user's numberNo and once with an activity's numberNo and checks which page each one opens.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Db;

public class MapActivitySearchActivityTest extends AppTest {

    private Intent search(MapActivitySearchActivity screen, String id) {
        screen.et_shuruSearch.setText(id);
        click(screen.findViewById(R.id.iv_SeachBtn));
        waitFor(() -> screen.ll_searchEndLayout.getVisibility() == View.VISIBLE && screen.tv_IdText.getText().toString().equals(id));
        // Idling the main looper runs the banner's pending work, so its first page exists before
        // it is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(((ViewGroup) screen.Banner_xbnaer.getChildAt(0)).getChildAt(0));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void findsAUserOrAnActivityByItsNumber() throws Exception {
        login("小明");
        Object user = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "", "numberNo", "20001")).get("id");
        // The cover row gives the user's result a banner image to tap.
        server.db.insert("cover", Db.row("userId", user, "img", server.url() + "files/c.png"));
        Object event = Given.activity(server, user, 1, "周末派对", "2024-05-18");
        MapActivitySearchActivity screen = Robolectric.buildActivity(MapActivitySearchActivity.class).setup().get();
        // An empty search box is refused with a toast.
        click(screen.findViewById(R.id.iv_SeachBtn));
        waitForToast("请输入组局ID/用户ID");

        Intent profile = search(screen, "20001");
        assertEquals("阿强", screen.tv_nameText.getText().toString());
        assertEquals(PersonageOtherActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("" + user, profile.getStringExtra("userId"));

        // The activity's numberNo is not set in this test, so it is read back from the event row.
        Intent page = search(screen, "" + server.db.find("event", event).get("numberNo"));
        assertEquals(ActivityOrderDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("" + event, page.getStringExtra("activityId"));
    }
}
