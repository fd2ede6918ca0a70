/*
 * Robolectric tests of the party entry screen for an official's activity. open() seeds one
 * activity with two members and another member's entry, stores a position and waits for the member
 * list. row() and text() reach views in the list and in the current popup, and openMine() opens
 * the logged-in user's own entry. The tests check that others' entries are read-only, that saving
 * needs text and an image, which images are stored, and that a server error is reported.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Picker;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import stubs.server.Db;

public class PartyEditActivityTest extends AppTest {

    /** An official's activity that 阿杰 made (with his party entry) and I joined; the page opened as the activity page does. */
    private PartyEditActivity open() {
        Map<String, Object> me = login("小明");
        Map<String, Object> other = server.db.insert("user", Db.row("nickName", "阿杰", "headImg", "aj.png"));
        Map<String, Object> event = server.db.insert("event", Db.row("userId", other.get("id"), "officialId", 7, "title", "周末派对"));
        server.db.insert("eventJoin", Db.row("eventId", event.get("id"), "userId", other.get("id")));
        // These two eventJoin rows are what bring dataBeanList to the size 2 that open() waits
        // for.
        server.db.insert("eventJoin", Db.row("eventId", event.get("id"), "userId", me.get("id")));
        // imgs is comma-separated; the popup splits it into BannerListImage as a.png and b.png.
        server.db.insert("party", Db.row("officialId", 7, "userId", other.get("id"), "title", "一起来跳舞", "imgs", "a.png,b.png"));
        SharedPreferencesUtils.saveString(context(), "latitude", "31.2314");
        SharedPreferencesUtils.saveString(context(), "longitude", "121.4701");
        Intent intent = new Intent(context(), PartyEditActivity.class).putExtra("eventTypeName", "周末派对")
                .putExtra("officialId", "7").putExtra("activityId", "" + event.get("id"));
        PartyEditActivity a = Robolectric.buildActivity(PartyEditActivity.class, intent).setup().get();
        waitFor(() -> a.dataBeanList.size() == 2);
        return a;
    }

    private View row(RecyclerView list, int position) {
        // A height spec of 0 is UNSPECIFIED, so the list measures tall enough for its rows at 1080
        // pixels wide; without this layout, findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    private EditText text(PartyEditActivity a) {
        // inflateActivity is replaced each time a popup opens, so the view is looked up on every
        // call.
        return a.inflateActivity.findViewById(R.id.et_contentText);
    }

    /** Opens my own entry and waits for its popup. */
    private void openMine(PartyEditActivity a) {
        View before = a.inflateActivity;
        click(a.bt_sendDTBtn);
        // Comparing with the view held before keeps a popup left over from an earlier open from
        // ending the wait early.
        waitFor(() -> a.inflateActivity != before && a.popupWindowActivity.isShowing());
    }

    @Test
    public void showsAMembersEntryAndSavesMyOwn() throws Exception {
        PartyEditActivity a = open();
        assertEquals("周末派对", a.tv_titleText.getText().toString());

        click(row(a.recyClerView, 0).findViewById(R.id.rl_itemBtn));
        waitFor(() -> a.popupWindowActivity != null && a.popupWindowActivity.isShowing());
        assertEquals("一起来跳舞", text(a).getText().toString());
        // Another member's entry is shown disabled and without the done button.
        assertFalse(text(a).isEnabled());
        assertEquals(View.GONE, a.inflateActivity.findViewById(R.id.bt_wancheng).getVisibility());
        assertEquals(Arrays.asList("a.png", "b.png"), a.BannerListImage);
        click(a.inflateActivity.findViewById(R.id.tv_cancleBtn));

        openMine(a);
        assertTrue(text(a).isEnabled());
        text(a).setText("今晚见");
        Picker.pick(a, a.inflateActivity.findViewById(R.id.ll_shangchuanBtn));
        waitFor(() -> a.listUrlTwo.size() == 1);
        click(a.inflateActivity.findViewById(R.id.bt_wancheng));
        waitForToast("保存成功！");

        openMine(a);
        assertEquals("今晚见", text(a).getText().toString());
        // The reopened popup lists the uploaded image followed by the add tile.
        assertEquals(Arrays.asList(a.listUrlTwo.get(0), "add"), a.BannerListImage);
    }

    @Test
    public void savingNeedsTextAndAnImage() {
        PartyEditActivity a = open();
        openMine(a);
        // Text is checked before the image, and a refused save writes no row with the typed title.
        text(a).setText("");
        click(a.inflateActivity.findViewById(R.id.bt_wancheng));
        assertTrue(ShadowToast.showedToast("请输入文本内容"));
        text(a).setText("今晚见");
        click(a.inflateActivity.findViewById(R.id.bt_wancheng));
        assertTrue(ShadowToast.showedToast("请上传图片"));
        assertTrue(server.db.where("party", "title", "今晚见").isEmpty());
    }

    /** Picks an image from the add tile and waits for its upload. */
    private void pickImage(PartyEditActivity a) throws Exception {
        RecyclerView images = a.inflateActivity.findViewById(R.id.recy_viewImage);
        // The grid is laid out at 300 pixels so that its last child, the add tile, exists to be
        // clicked; mLoading going null marks the upload as done.
        layOut(images, 300);
        Picker.pick(a, images.getChildAt(images.getChildCount() - 1).findViewById(R.id.iv_imageView));
        waitFor(() -> a.mLoading == null);
    }

    @Test
    public void savesTheImagesShownAndOnlyThose() throws Exception {
        PartyEditActivity a = open();
        // The entry with an empty title is given one stored image, m.png, which must survive the
        // save alongside the new one.
        server.db.where("party", "title", "").get(0).put("imgs", "m.png");
        openMine(a);
        pickImage(a);
        click(a.inflateActivity.findViewById(R.id.tv_cancleBtn));

        openMine(a);
        pickImage(a);
        pickImage(a);
        // The cancelled pick and the image removed from row 1 are both left out, so the saved imgs
        // hold m.png and a single uploaded URL.
        clickRow(a.inflateActivity.findViewById(R.id.recy_viewImage), 1, R.id.iv_remove);
        text(a).setText("今晚见");
        click(a.inflateActivity.findViewById(R.id.bt_wancheng));
        waitForToast("保存成功！");
        assertEquals("m.png," + a.BannerListImage.get(0), server.db.where("party", "title", "今晚见").get(0).get("imgs"));

        // Making notice_update throw turns the next save into a failure, reported with its own
        // toast.
        server.route("notice_update", req -> {
            throw new IllegalStateException("db down");
        });
        openMine(a);
        click(a.inflateActivity.findViewById(R.id.bt_wancheng));
        waitForToast("保存失败");
    }

    @Test
    public void opensBeforeAnyLocationIsSaved() {
        login("小明");
        Intent intent = new Intent(context(), PartyEditActivity.class).putExtra("officialId", "7");
        PartyEditActivity a = Robolectric.buildActivity(PartyEditActivity.class, intent).setup().get();
        // No position was stored in this test, so the point falls back to latitude 0.
        assertEquals(0, a.latLonPoint.getLatitude(), 1e-9);
    }
}
