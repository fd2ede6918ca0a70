/*
 * Exercises SendDynamicActivity, which posts a recall for the activity given by the "activityId"
 * extra. The main test walks every user step: pick nine pictures through the Matisse picker,
 * choose a visibility, tag friends, choose an address, then post. The stub server records the post
 * as a "dynamic" row and adds a notice for the tagged friend. Screens started for a result are not
 * run; their answers are fed back with receiveResult on the intent that started them. The other
 * tests cover the address picker before any location is saved, and removing or failing picture
 * uploads.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Picker;
import com.torteren.raverproject.R;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SendDynamicActivityTest extends AppTest {

    /**
     * The id is passed as the string "21", while the stored post's eventId is expected as the
     * number 21.
     */
    private SendDynamicActivity open() {
        Intent intent = new Intent(context(), SendDynamicActivity.class).putExtra("activityId", "21");
        return Robolectric.buildActivity(SendDynamicActivity.class, intent).setup().get();
    }

    /** The list's child at the position, laid out. */
    private View row(RecyclerView list, int position) {
        // A height spec of 0 measures the list without a bound, so every slot is laid out and can
        // be found by position, up to index 9 after nine pictures.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Taps the opener and asserts that the next activity started for a result has the given class.
     * It returns that intent so the test can answer it later.
     */
    private Intent startedFrom(SendDynamicActivity screen, View opener, Class<?> next) {
        click(opener);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(next.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void postsARecallWithNinePicturesVisibilityFriendsAndAddress() throws Exception {
        Map<String, Object> me = login("小明");
        SendDynamicActivity screen = open();
        // The first tile of the empty image list opens the source-choice dialog.
        View addTile = row(screen.recy_imageView, 0).findViewById(R.id.iv_image);
        click(addTile);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Nine pictures picked in the picker are uploaded; the add tile then hides.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Nine small PNGs in the public pictures folder give the picker files to list; the
        // permissions granted above let the screen open the picker.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < 9; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Intent pick = startedFrom(screen, addTile, MatisseActivity.class);
        // The screen must configure the picker to allow at most nine pictures.
        assertEquals(9, SelectionSpec.getInstance().maxSelectable);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // Clicks grid positions 1 to 9, leaving position 0 untouched, to select the nine files.
        for (int i = 1; i <= 9; i++) row(picker.grid, i).performClick();
        picker.apply.performClick();
        // Hands the picker's own result back to the screen, which uploads each picture and
        // collects the URLs in listImage.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> screen.listImage.size() == 9);
        // With nine pictures in place, the tile at index 9, the add slot, is hidden.
        assertEquals(View.GONE, row(screen.recy_imageView, 9).findViewById(R.id.iv_image).getVisibility());

        // Chooses the second visibility option; the stored post is later expected to have type 1.
        click(row(screen.recyClerView, 1).findViewById(R.id.tv_textBtn));

        Intent friends = startedFrom(screen, screen.findViewById(R.id.ll_tixingsheikan), NewFriendListGDActivity.class);
        // Of the two friends, only user 77 has isXuanZhong 1. So only "77" appears in showUserIds,
        // and only 77 receives a notice.
        List<?> picked = new Gson().fromJson("[{\"userId\":77,\"headImg\":\"\",\"isXuanZhong\":1},{\"userId\":78,\"isXuanZhong\":0}]",
                new TypeToken<ArrayList<com.torteren.raverproject.entity.GoodFriendListBean.DataBean.ListBean>>() { }.getType());
        shadowOf(screen).receiveResult(friends, Activity.RESULT_OK, new Intent().putExtra("Result", (ArrayList<?>) picked));
        assertEquals(View.VISIBLE, screen.recyClerHead.getVisibility());
        assertEquals(View.GONE, screen.tv_tixingText.getVisibility());

        // The saved location strings are parsed and sent as double extras, so "31.23" arrives as
        // 31.23.
        SharedPreferencesUtils.saveString(context(), "latitude", "31.23");
        SharedPreferencesUtils.saveString(context(), "longitude", "121.47");
        Intent address = startedFrom(screen, screen.findViewById(R.id.ll_dizhiBtn), SelectionAddressActivity.class);
        assertEquals(31.23, address.getDoubleExtra("latitude", 0), 1e-9);
        shadowOf(screen).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("ResultAddress", "外滩18号"));
        assertEquals("外滩18号", screen.tv_addressText.getText().toString());

        // Posting with no text is refused before anything is sent.
        click(screen.findViewById(R.id.tv_fabuBtn));
        waitForToast("请输入发布内容");
        screen.edit_commit.setText("派对回忆");
        // The counter shows the text length, 4, out of the 200 characters allowed.
        assertEquals("4/200", screen.tv_TextNum.getText().toString());
        click(screen.findViewById(R.id.tv_fabuBtn));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<String, Object> post = server.db.all("dynamic").get(0);
        assertEquals(me.get("id"), post.get("userId"));
        assertEquals(21, post.get("eventId"));
        assertEquals("派对回忆", post.get("title"));
        assertEquals(1, post.get("type"));
        assertEquals(List.of("77"), post.get("showUserIds"));
        assertEquals(screen.listImage, post.get("imgList"));
        assertEquals(1, server.db.where("notice", "userId", 77).size());
    }

    @Test
    public void opensTheAddressPickerBeforeAnyLocationIsSaved() {
        login("小明");
        SendDynamicActivity screen = open();
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent address = startedFrom(screen, screen.findViewById(R.id.ll_dizhiBtn), SelectionAddressActivity.class);
        // The default of 1 would come back if the extra were missing. Reading 0 shows that the
        // screen sends 0 when no location has been saved.
        assertEquals(0, address.getDoubleExtra("latitude", 1), 1e-9);
    }

    @Test
    public void removingAPictureDropsItsOwnUploadAndAFailedUploadIsTold() throws Exception {
        login("小明");
        SendDynamicActivity screen = open();
        Picker.pick(screen, row(screen.recy_imageView, 0).findViewById(R.id.iv_image));
        waitFor(() -> screen.listImage.size() == 1);
        String first = screen.listImage.get(0);
        Picker.pick(screen, row(screen.recy_imageView, 1).findViewById(R.id.iv_image));
        waitFor(() -> screen.listImage.size() == 2);
        // The test expects the remove button at row 0 to leave only the first upload in listImage.
        click(row(screen.recy_imageView, 0).findViewById(R.id.iv_remove));
        assertEquals(List.of(first), screen.listImage);

        // From here on each upload throws on the server, so picking a picture must end in the
        // failure toast.
        server.route("common_imgAdd", req -> {
            throw new IllegalStateException("disk full");
        });
        Picker.pick(screen, row(screen.recy_imageView, 1).findViewById(R.id.iv_image));
        waitForToast("图片上传失败");
    }
}
