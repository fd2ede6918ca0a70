/*
 * Checks SelectionAddressActivity against the map and search answers of the test environment.
 * Opening it with a position, an address and a city code fills mData with the reverse-geocoded
 * address first and the nearby places after it. The tests then search, check a row and confirm,
 * expecting that row's title and coordinates in the result intent. Every test calls open() first,
 * because open() builds the activity and waits until the places have arrived.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;
import com.torteren.raverproject.entity.map.SearchAddressInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SelectionAddressActivityTest extends AppTest {
    /**
     * Kept so that a test can drive the activity through pause, stop and destroy after its checks.
     */
    private ActivityController<SelectionAddressActivity> controller;

    private SelectionAddressActivity open() {
        Intent intent = new Intent(context(), SelectionAddressActivity.class).putExtra("longitude", 121.4701)
                .putExtra("latitude", 31.2314).putExtra("dangqianAddress", "人民大道").putExtra("cityCode", "021");
        controller = Robolectric.buildActivity(SelectionAddressActivity.class, intent).setup();
        SelectionAddressActivity a = controller.get();
        // More than one entry means the nearby places have been added after the geocoded address.
        waitFor(() -> a.mData.size() > 1);
        return a;
    }

    private List<String> titles(SelectionAddressActivity a) {
        List<String> titles = new ArrayList<>();
        for (SearchAddressInfo info : a.mData) titles.add(info.title);
        return titles;
    }

    /** The list's row at the position, laid out. */
    private View row(RecyclerView list, int position) {
        // A height spec of 0 is UNSPECIFIED, so the list grows to fit every row.
        // findViewByPosition can then return any position, such as 11, and not only the rows on
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void showsNearbyPlacesSearchesAndReturnsThePickedOne() {
        SelectionAddressActivity a = open();
        assertEquals("上海市黄浦区人民大道120号", a.tv_textAddress.getText().toString());
        // the geocoded address first, then the places within 5 km of this city, nearest first
        assertEquals(12, a.mData.size());
        assertEquals("人民广场", a.mData.get(1).title);
        assertEquals("陆家嘴", a.mData.get(11).title);

        a.et_shouruSearch.setText("咖啡");
        waitFor(() -> a.mData.size() == 3);
        // The geocoded address stays at index 0 while the search replaces the places, giving 1 + 2
        // = 3 entries.
        assertEquals("[上海市黄浦区人民大道120号, 广场咖啡馆, 河畔咖啡]", titles(a).toString());

        click(row(a.recy_addressView, 2).findViewById(R.id.ll_addressItem));
        // After a fresh layout following the click, row 2 must show its check mark.
        assertEquals(View.VISIBLE, row(a.recy_addressView, 2).findViewById(R.id.check).getVisibility());
        click(a.findViewById(R.id.tv_quedingBtn));
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("河畔咖啡", result.getStringExtra("ResultAddress"));
        // The returned coordinates must be those of the checked place, compared within 1e-9.
        assertEquals(31.23152, result.getDoubleExtra("Latitude", 0), 1e-9);
        assertEquals(121.49402, result.getDoubleExtra("Longitude", 0), 1e-9);
        assertTrue(a.isFinishing());
        // Running the rest of the lifecycle lets the activity's teardown run after the result has
        // been checked.
        controller.pause().stop().destroy();
    }

    @Test
    public void confirmingWithNoRowAsksForOne() {
        SelectionAddressActivity a = open();
        click(a.findViewById(R.id.tv_quedingBtn));
        waitForToast("请选择地址");
    }

    @Test
    public void placesAnsweredBeforeTheAddressAreListedAlone() {
        SelectionAddressActivity a = open();
        // as at the first search, when the reverse geocode has not answered yet
        a.mAddressInfoFirst = null;
        // Clearing the first address and the listener reproduces places arriving before the
        // geocode answer. The list then holds only the 11 places, so the nearest moves from index
        // 1 to index 0.
        a.geocoderSearch.setOnGeocodeSearchListener(null);
        a.onMapClick(new LatLng(31.2314, 121.4701));
        waitFor(() -> a.mData.size() == 11);
        assertEquals("人民广场", a.mData.get(0).title);
    }

    @Test
    public void returnsTheRowCheckedLastAfterAnEarlierOneScrolledAway() {
        SelectionAddressActivity a = open();
        RecyclerView list = a.recy_addressView;
        // Checks the last row first, while every row is laid out.
        click(row(list, 11).findViewById(R.id.ll_addressItem));
        row(list, 11);
        // Shrinking the list to exactly 300 px scrolls row 11 out of the laid-out rows before row
        // 2 is checked, so the result must follow the later click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        click(list.getLayoutManager().findViewByPosition(2).findViewById(R.id.ll_addressItem));
        // Another layout pass lets the new check state reach the rows before confirming.
        list.layout(0, 0, 1080, 300);
        click(a.findViewById(R.id.tv_quedingBtn));
        assertEquals(a.mData.get(2).title, shadowOf(a).getResultIntent().getStringExtra("ResultAddress"));
    }

    @Test
    public void clearEmptiesTheSearchBox() {
        SelectionAddressActivity a = open();
        a.et_shouruSearch.setText("咖啡");
        click(a.findViewById(R.id.iv_clearBtn));
        assertEquals("", a.et_shouruSearch.getText().toString());
    }
}
