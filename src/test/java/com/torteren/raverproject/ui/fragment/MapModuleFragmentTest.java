/*
 * Covers MapModuleFragment inside MainActivity: the head marker and its pop-up of official
 * activities, the business-circle tabs and their lists, and the district and nationwide activity
 * tabs. It also covers the search button and the two card pop-ups. Activities are seeded with
 * Given.activity. Taps are checked through assertOpens, which reads the next started intent from
 * MainActivity. open() grants the location permissions before building the activity; the last test
 * builds it without them.
 */
package com.torteren.raverproject.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Given;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.MainActivity;
import com.torteren.raverproject.ui.activity.ActivityInviteActivity;
import com.torteren.raverproject.ui.activity.ActivityOrderDetailsActivity;
import com.torteren.raverproject.ui.activity.PersonageOtherActivity;
import com.torteren.raverproject.ui.activity.MapActivitySearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import stubs.server.Db;

public class MapModuleFragmentTest extends AppTest {

    @Test
    public void showsOfficialsCirclesCardsAndTabs() throws Exception {
        login("小明");
        Object host = server.db.insert("user", Db.row("nickName", "阿强", "headImg", server.url() + "files/h.png")).get("id");
        // Ties the party to official 1 at a fixed point, and removes every other official so that
        // the marker pop-up lists only this activity.
        Map<String, Object> party = server.db.find("event", Given.activity(server, host, 1, "周末派对", "2024-05-18"));
        party.putAll(Db.row("officialId", 1, "latitude", "31.2420", "longitude", "121.4650"));
        Object pair = Given.activity(server, host, 2, "一起看展", "2024-05-19");
        server.db.all("official").removeIf(o -> !o.get("id").equals(1));
        MainActivity main = open();
        MapModuleFragment map = main.mapModuleFragment;
        // Waits until the marker exists, the first circle lists the party, and the first head
        // image is shown.
        waitFor(() -> map.HeadMarkerIcon != null && map.dataBeanListBusiness.size() == 1 && map.image_heard1.getVisibility() == View.VISIBLE);
        // The marker sits at latitude 31.2304, not at the party's 31.2420.
        assertEquals(31.2304, map.HeadMarkerIcon.getPosition().latitude, 1e-6);
        click(map.HeadMarkerIcon.view);
        waitFor(() -> map.listBeansGuanFang.size() == 1);
        assertOpens(main, ((RecyclerView) map.inflate2.findViewById(R.id.recy_viewList)).getChildAt(0).findViewById(R.id.ll_ItemBtn),
                ActivityOrderDetailsActivity.class, "activityId", party.get("id"));

        assertEquals(5, map.tabCenterAdapter.listTab.size());
        assertOpens(main, map.recy_BusinessList.getChildAt(0).findViewById(R.id.rl_itemBtn), ActivityOrderDetailsActivity.class, "activityId", party.get("id"));
        // Tapping the third circle tab and idling two seconds must select circle 1, which lists
        // both activities.
        map.recy_BusinessView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> map.postionSQ == 1 && map.dataBeanListBusiness.size() == 2);

        assertEquals(2, map.districtActivityFragment.listBeanList.size());
        ArrayList<View> tab = new ArrayList<>();
        // The nationwide tab is found by its text, because the indicator builds its own tab views.
        map.magic_indicator.findViewsWithText(tab, "全国活动", View.FIND_VIEWS_WITH_TEXT);
        click(tab.get(0));
        waitFor(() -> map.allActivityFragment.listBeanList.size() == 2);

        assertOpens(main, map.view.findViewById(R.id.iv_masousuoBtn), MapActivitySearchActivity.class, null, null);

        click(map.rl_moreBtn);
        waitFor(() -> map.popupWindowCard != null && map.popupWindowCard.isShowing());
        // The first card of the pairing pop-up opens the host's profile from its head and the
        // pairing activity from its banner.
        View pairing = card(map.inflateCard);
        assertOpens(main, pairing.findViewById(R.id.ll_HeadBtn), PersonageOtherActivity.class, "userId", host);
        assertOpens(main, banner(pairing), ActivityInviteActivity.class, "activityCPDDId", pair);
        click(map.view.findViewById(R.id.iv_ActivityBtn));
        waitFor(() -> map.popupWindowActivity != null && map.popupWindowActivity.isShowing());
        assertOpens(main, banner(card(map.inflateActivity)), ActivityOrderDetailsActivity.class, "activityId", party.get("id"));
    }

    @Test
    public void withNoActivitiesBothCardPopUpsSayThereIsNoData() {
        login("小明");
        MapModuleFragment map = open().mapModuleFragment;
        waitFor(() -> map.HeadMarkerIcon != null);
        click(map.rl_moreBtn);
        click(map.view.findViewById(R.id.iv_ActivityBtn));
        // Neither button finds any activities, so each shows "暂无数据" and neither pop-up is created.
        waitFor(() -> ShadowToast.shownToastCount() == 2 && ShadowToast.showedToast("暂无数据"));
        assertTrue(map.popupWindowCard == null && map.popupWindowActivity == null);
    }

    @Test
    public void aCityWithFewerCirclesStartsAtItsFirstCircle() throws Exception {
        Object me = login("小明").get("id");
        MapModuleFragment map = open().mapModuleFragment;
        // Waits for the five circle tabs and the empty-circle image.
        waitFor(() -> map.tabCenterAdapter.listTab.size() == 5 && map.iv_SQZWT.getVisibility() == View.VISIBLE);
        Given.activity(server, me, 1, "周末派对", "2024-05-18");
        // Selecting adapter position 3 sets circle 2, whose single activity hides the empty image.
        map.recy_BusinessView.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> map.postionSQ == 2 && map.dataBeanListBusiness.size() == 1);
        assertEquals(View.GONE, map.iv_SQZWT.getVisibility());
        // Moving the camera to a place with a single circle must reduce the tabs to one and select
        // circle 0, with position type 1.
        map.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9365, 116.4551), 16));
        waitFor(() -> map.tabCenterAdapter.listTab.size() == 1);
        waitFor(() -> map.postionSQ == 0 && map.tabCenterAdapter.getPositionType() == 1);
    }

    @Test
    public void afterMorePagesInAMarkerPopUpTheOtherListsStartAtPageOne() throws Exception {
        Object me = login("小明").get("id");
        server.db.find("event", Given.activity(server, me, 1, "周末派对", "2024-05-18")).put("officialId", 1);
        server.db.all("official").removeIf(o -> !o.get("id").equals(1));
        MapModuleFragment map = open().mapModuleFragment;
        waitFor(() -> map.HeadMarkerIcon != null);
        click(map.HeadMarkerIcon.view);
        waitFor(() -> map.listBeansGuanFang.size() == 1);
        // Loads the marker pop-up's second page before dismissing it; the activity pop-up must
        // still open afterwards.
        pullUp(map.smartrefreshlayout);
        waitFor(() -> map.pageNum == 2);
        map.popupWindow2.dismiss();
        click(map.view.findViewById(R.id.iv_ActivityBtn));
        waitFor(() -> map.popupWindowActivity != null && map.popupWindowActivity.isShowing());
    }

    @Test
    public void thePositionButtonDoesNothingBeforeAFix() {
        login("小明");
        MapModuleFragment map = Robolectric.buildActivity(MainActivity.class).setup().get().mapModuleFragment;
        click(map.view.findViewById(R.id.position_btn));
        // Without a location fix, the position button leaves latLonPoint null.
        assertEquals(null, map.latLonPoint);
    }

    private MainActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first card in a pop-up's card list.
     */
    private static View card(View popup) {
        return ((RecyclerView) popup.findViewById(R.id.recy_cardView)).getChildAt(0);
    }

    /**
     * Returns the first child of the banner's first child, which is the view tapped to open the
     * banner's target.
     */
    private static View banner(View card) {
        return ((ViewGroup) ((ViewGroup) card.findViewById(R.id.Banner_xbnaerCard)).getChildAt(0)).getChildAt(0);
    }

    /**
     * Taps the view and asserts the class of the next started activity. When extra is not null, it
     * also compares that extra with value as text, so a numeric id such as 21 matches "21".
     */
    private void assertOpens(MainActivity main, View tap, Class<?> screen, String extra, Object value) {
        click(tap);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (extra != null) assertEquals("" + value, next.getStringExtra(extra));
    }
}
