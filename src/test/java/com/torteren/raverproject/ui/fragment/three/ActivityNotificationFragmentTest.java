/*
 * Tests the two-page activity screen, DistrictActivityFragment and AllActivityFragment in a view
 * pager, against the stub server. Activities get coordinates through at(), and my position is
 * saved in SharedPreferences. The tests check row order, which page a row opens, paging and a
 * failed page asked for again. They also check a reload when coming back to a tab, and that detach
 * and attach keep both pages.
 */
package com.torteren.raverproject.ui.fragment.three;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.activity.ActivityInviteActivity;
import com.torteren.raverproject.ui.activity.ActivityOrderDetailsActivity;

import org.junit.Test;

import java.util.Map;

import stubs.server.Db;

public class ActivityNotificationFragmentTest extends AppTest {

    /**
     * Creates an activity dated 2024-05-18, then sets its latitude and longitude as strings on the
     * event row found by its id.
     */
    private Object at(Object owner, int type, String title, String lat, String lng) throws Exception {
        Object id = Given.activity(server, owner, type, title, "2024-05-18");
        Map<String, Object> e = server.db.find("event", id);
        e.put("latitude", lat);
        e.put("longitude", lng);
        return id;
    }

    @Test
    public void listsNearAndNationwideActivitiesAndOpensTheirPages() throws Exception {
        login("小明");
        SharedPreferencesUtils.saveString(context(), "latitude", "31.20");
        SharedPreferencesUtils.saveString(context(), "longitude", "121.40");
        Object owner = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        // Inserted in this order: ten far, then near, then newest. The district page expects near,
        // then newest. The all page expects newest first, so of twelve its page two holds 远方1 and
        // 远方0, the latter at index 11.
        for (int i = 0; i < 10; i++) at(owner, 1, "远方" + i, "39.90", "116.40");
        Object near = at(owner, 2, "附近的局", "31.21", "121.41");
        Object newest = at(owner, 0, "最新的活动", "30.27", "120.15");

        ActivityNotificationFragment tabs = Given.shown(new ActivityNotificationFragment());
        DistrictActivityFragment district = tabs.districtActivityFragment;
        AllActivityFragment all = tabs.allActivityFragment;
        waitFor(() -> district.listBeanList.size() == 10 && all.listBeanList.size() == 10);
        assertEquals("附近的局", district.listBeanList.get(0).getTitle());
        assertEquals("最新的活动", district.listBeanList.get(1).getTitle());
        assertEquals("最新的活动", all.listBeanList.get(0).getTitle());

        // The near row on the district page opens ActivityInviteActivity with activityCPDDId. The
        // newest row on the all page opens ActivityOrderDetailsActivity with activityId.
        click(district.recy_viewList.getChildAt(0).findViewById(R.id.rl_itemBtn));
        Intent page = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(ActivityInviteActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("" + near, page.getStringExtra("activityCPDDId"));

        click(tabs.tv_activityTab2);
        // tv_activityTab2 selects pager page 1, the all page.
        assertEquals(1, tabs.mViewPager.getCurrentItem());
        click(all.recy_viewList.getChildAt(0).findViewById(R.id.rl_itemBtn));
        page = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(ActivityOrderDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("" + newest, page.getStringExtra("activityId"));

        // Pulled up at the bottom, the grid asks for the next page.
        all.recy_viewList.scrollToPosition(9);
        pullUp(all.mRefreshLayout);
        waitFor(() -> all.listBeanList.size() == 12);
        assertEquals("远方0", all.listBeanList.get(11).getTitle());

        // Coming back to the tab reloads from the first page rather than repeating the last one.
        click(tabs.tv_activityTab1);
        click(tabs.tv_activityTab2);
        waitFor(() -> all.listBeanList.size() == 10);
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        login("小明");
        Object owner = server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id");
        // Twelve activities: ten on page one of each tab and two on page two.
        for (int i = 0; i < 12; i++) at(owner, 1, "活动" + i, "31.20", "121.40");
        ActivityNotificationFragment tabs = Given.shown(new ActivityNotificationFragment());
        DistrictActivityFragment district = tabs.districtActivityFragment;
        AllActivityFragment all = tabs.allActivityFragment;
        waitFor(() -> district.listBeanList.size() == 10 && all.listBeanList.size() == 10);

        district.recy_viewList.scrollToPosition(9);
        all.recy_viewList.scrollToPosition(9);
        // Both pull-ups made offline are expected to fail. The next ones must still fetch page two
        // on each tab, reaching 12.
        offline(() -> {
            pullUp(district.mRefreshLayout);
            pullUp(all.mRefreshLayout);
        });
        pullUp(district.mRefreshLayout);
        pullUp(all.mRefreshLayout);
        waitFor(() -> district.listBeanList.size() == 12 && all.listBeanList.size() == 12);
    }

    @Test
    public void aRecreatedViewKeepsItsTwoPages() throws Exception {
        login("小明");
        at(server.db.insert("user", Db.row("nickName", "阿强", "headImg", "")).get("id"), 1, "周末派对", "31.20", "121.40");
        ActivityNotificationFragment tabs = Given.shown(new ActivityNotificationFragment());
        waitFor(() -> tabs.allActivityFragment.listBeanList.size() == 1);
        // Detach and attach recreate the view, and the adapter must still count two pages. After
        // the all list is cleared, picking tab 2 must fetch it again.
        tabs.getFragmentManager().beginTransaction().detach(tabs).commitNow();
        tabs.getFragmentManager().beginTransaction().attach(tabs).commitNow();
        assertEquals(2, tabs.adapter.getCount());
        tabs.allActivityFragment.listBeanList.clear();
        click(tabs.tv_activityTab2);
        waitFor(() -> tabs.allActivityFragment.listBeanList.size() == 1);
    }
}
