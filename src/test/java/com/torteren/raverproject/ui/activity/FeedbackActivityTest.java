/*
 * Checks the feedback screen. Picked pictures are uploaded when chosen, and their urls are
 * collected in listUrl. The send button then posts the text with the uploaded url as a feedback
 * row. The tests cover a normal send, removing a picture whose upload is still running, a failed
 * upload, and the refusals for missing text and for a missing picture.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Picker;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class FeedbackActivityTest extends AppTest {

    private FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void sendsTheTextWithAnUploadedPicture() throws Exception {
        Map<String, Object> me = login("fb");
        FeedbackActivity screen = open();
        screen.et_shuruContent.setText("地图加载太慢");
        // The picture is fed in through the first grid cell's image view.
        Picker.pick(screen, screen.recy_imageView.getChildAt(0).findViewById(R.id.iv_image));
        waitFor(() -> screen.listUrl.size() == 1);
        click(screen.rl_wancheng);
        waitForToast("提交成功，感谢您的反馈！");
        Map<String, Object> row = server.db.all("feedback").get(0);
        assertEquals(me.get("id"), row.get("userId"));
        assertEquals("地图加载太慢", row.get("content"));
        String url = (String) row.get("imgs");
        // The stored imgs value is a url whose last path segment names a file in the stub server's
        // files map, so the upload reached the stub server.
        assertTrue(server.db.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void removesThePictureItsUrlBelongsTo() throws Exception {
        login("fb");
        FeedbackActivity screen = open();
        screen.et_shuruContent.setText("建议");
        Picker.pick(screen, screen.recy_imageView.getChildAt(0).findViewById(R.id.iv_image));
        // listUrl can hold a null entry before the upload answers, so both its size and its first
        // value are checked.
        waitFor(() -> !screen.listUrl.isEmpty() && screen.listUrl.get(0) != null);
        String first = screen.listUrl.get(0);
        // Laying the grid out at 1000 px creates its children, so getChildAt can reach them.
        layOut(screen.recy_imageView, 1000);
        Picker.pick(screen, screen.recy_imageView.getChildAt(1).findViewById(R.id.iv_image));
        layOut(screen.recy_imageView, 1000);
        // the new picture comes first; removed while its upload runs
        screen.recy_imageView.getChildAt(0).findViewById(R.id.iv_remove).performClick();
        click(screen.rl_wancheng);
        waitForToast("提交成功，感谢您的反馈！");
        // Only the first picture's url is sent, so removing the new picture also dropped its url
        // even though its upload had not finished.
        assertEquals(first, server.db.all("feedback").get(0).get("imgs"));
    }

    @Test
    public void aFailedUploadIsToldAndLeavesTheGrid() throws Exception {
        login("fb");
        FeedbackActivity screen = open();
        String up = System.getProperty("raver.server");
        System.setProperty("raver.server", "http://127.0.0.1:1/");
        Picker.pick(screen, screen.recy_imageView.getChildAt(0).findViewById(R.id.iv_image));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        System.setProperty("raver.server", up);
        assertEquals(1, screen.selectList.size());
        assertTrue(screen.listUrl.isEmpty());
    }

    @Test
    public void refusesNoTextAndNoPicture() {
        login("fb");
        FeedbackActivity screen = open();
        click(screen.rl_wancheng);
        // Text is checked before pictures, so the first refusal is about the text, and the picture
        // refusal shows only once text is entered.
        assertTrue(ShadowToast.showedToast("请输入反馈内容"));
        screen.et_shuruContent.setText("建议");
        click(screen.rl_wancheng);
        assertTrue(ShadowToast.showedToast("请上传图片"));
        assertTrue(server.db.all("feedback").isEmpty());
    }
}
