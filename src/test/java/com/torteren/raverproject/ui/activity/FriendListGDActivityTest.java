/*
 * Checks the official picker screen, which shows nine entries under letter headers with a side
 * index bar and a search box, and returns the choice as its result. The first test reads headers
 * from the SectionDecoration and touches the index bar at the height of C, expecting the list to
 * scroll there. It then searches, taps a row and checks that the result's list and positionTypeId
 * point at the picked name. The second test shows a preselected position being reset to -1 by a
 * search. The third checks that three pinyin comparators return 0 for two '#' entries.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;
import com.torteren.raverproject.entity.GoodFriendListBean;
import com.torteren.raverproject.entity.InviteListNewDataBean;
import com.torteren.raverproject.entity.OfficialJointBean;
import com.torteren.raverproject.ui.activity.decoration.PinyinComparator;
import com.torteren.raverproject.ui.activity.decoration.PinyinComparatorCPDD;
import com.torteren.raverproject.ui.activity.decoration.PinyinComparatorNew;
import com.torteren.raverproject.utils.ScreenNewUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import widget.decoration.SectionDecoration;

public class FriendListGDActivityTest extends AppTest {

    @Test
    public void listsOfficialsByLetterNarrowsByNameAndReturnsThePick() {
        login("发起人");
        FriendListGDActivity screen = Robolectric.buildActivity(FriendListGDActivity.class).setup().get();
        waitFor(() -> screen.dataBeanList.size() == 9);
        SectionDecoration headers = (SectionDecoration) screen.mRecyclerView.getItemDecorationAt(0);
        // Header names are looked up by position: position 0 falls under A, position 6 under X,
        // and the last position, 8, under #.
        assertEquals("A", headers.getHeaderName(0));
        assertEquals("X", headers.getHeaderName(6));
        assertEquals("#", headers.getHeaderName(8));
        // The bar's height minus the navigation bar is split into 27 equal slots. A point 2.5
        // slots down is the middle of the third slot, C, after A and B.
        float letterC = (screen.mIndexBar.getHeight() - ScreenNewUtil.getNavigationBarHeight(screen)) * 2.5f / 27;
        screen.mIndexBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letterC, 0));
        assertEquals("C", screen.cp_overlay.getText().toString());
        // Position 2 is the first entry under C, so the list is expected to scroll there.
        waitFor(() -> screen.linearLayoutManager.findFirstVisibleItemPosition() == 2);

        screen.et_sousuo.setText("星");
        waitFor(() -> screen.dataBeanList.size() == 2);
        waitFor(() -> screen.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        // Row 1 of the two results is picked. Its holder is waited for, because the list may not
        // have rebound it yet after the search.
        click(screen.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_isBtn));
        click(screen.rl_right);
        Intent result = shadowOf(screen).getResultIntent();
        // The result carries the whole displayed list plus the index of the pick, so the test
        // resolves the name through both.
        List<OfficialJointBean.DataBean> officials = (List<OfficialJointBean.DataBean>) result.getSerializableExtra("Result");
        assertEquals("星空露营", officials.get(result.getIntExtra("positionTypeId", -1)).getName());
    }

    @Test
    public void aSearchClearsTheSelectionOfTheFormerList() {
        login("发起人");
        // The screen starts with position 1 preselected.
        Intent intent = new Intent(context(), FriendListGDActivity.class).putExtra("positionTypeId", 1);
        FriendListGDActivity screen = Robolectric.buildActivity(FriendListGDActivity.class, intent).setup().get();
        waitFor(() -> screen.dataBeanList.size() == 9);
        screen.et_sousuo.setText("星");
        waitFor(() -> screen.dataBeanList.size() == 2);
        click(screen.rl_right);
        // After a search, confirming without a new tap returns -1 rather than the earlier 1. The
        // getIntExtra default of 0 shows that the extra is present.
        assertEquals(-1, shadowOf(screen).getResultIntent().getIntExtra("positionTypeId", 0));
    }

    @Test
    public void entriesWithoutALetterCompareEqual() {
        // Entries whose pinyin is '#' must compare equal in each comparator, across all three bean
        // types.
        String hash = "{\"pinyin\":\"#\"}";
        Gson gson = new Gson();
        assertEquals(0, new PinyinComparator().compare(gson.fromJson(hash, OfficialJointBean.DataBean.class),
                gson.fromJson(hash, OfficialJointBean.DataBean.class)));
        assertEquals(0, new PinyinComparatorCPDD().compare(gson.fromJson(hash, InviteListNewDataBean.DataBean.class),
                gson.fromJson(hash, InviteListNewDataBean.DataBean.class)));
        assertEquals(0, new PinyinComparatorNew().compare(gson.fromJson(hash, GoodFriendListBean.DataBean.ListBean.class),
                gson.fromJson(hash, GoodFriendListBean.DataBean.ListBean.class)));
    }
}
