/*
 * Runs the report flow under Robolectric against the stub server. ReportActivity lists the report
 * types, and tapping one starts SubmitReportActivity with that type. Submitting the form stores a
 * row in the server's "report" table, which is checked against the logged-in user's id. The second
 * test covers the form's two refusals: an empty reason, and a picture upload that the server
 * fails.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Picker;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ReportActivityTest extends AppTest {

    @Test
    public void reportsATypeWithReasonAndPicture() throws Exception {
        Map<String, Object> me = login("rp");
        ReportActivity types = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // Waits for all five type rows. The second row (index 1) is the one whose submission must
        // store typeId 2 and show "(违法犯罪)" as the name.
        waitFor(() -> types.recy_jubao.getChildCount() == 5);
        click(types.recy_jubao.getChildAt(1).findViewById(R.id.tv_jubaoBtn));
        Intent next = shadowOf(types).getNextStartedActivity();
        SubmitReportActivity form = Robolectric.buildActivity(SubmitReportActivity.class, next).setup().get();
        assertEquals("(违法犯罪)", form.tv_jubaoName.getText().toString());
        form.et_shuruContent.setText("群里发布违法信息");
        Picker.pick(form, form.image_fm_1);
        // The upload answers asynchronously, so submitting before ImageUrl1 is set would store a
        // row without the picture.
        waitFor(() -> form.ImageUrl1 != null);
        click(form.findViewById(R.id.tv_fabuBtn));
        waitForToast("提交成功！");
        Map<String, Object> row = server.db.all("report").get(0);
        assertEquals(me.get("id"), row.get("userId"));
        assertEquals(2, row.get("typeId"));
        assertEquals("群里发布违法信息", row.get("content"));
        assertEquals(form.ImageUrl1, row.get("imgs"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void refusesAnEmptyReasonAndTellsAFailedUpload() throws Exception {
        login("rp");
        // Builds the form's intent by hand, passing typeId as the string "5", so the type list is
        // skipped.
        Intent intent = new Intent(context(), SubmitReportActivity.class).putExtra("typeId", "5").putExtra("ReportName", "其他");
        SubmitReportActivity form = Robolectric.buildActivity(SubmitReportActivity.class, intent).setup().get();
        click(form.findViewById(R.id.tv_fabuBtn));
        assertTrue(ShadowToast.showedToast("请输入举报的原因"));
        assertTrue(server.db.all("report").isEmpty());

        // Replaces the image upload route with one that throws, so the next pick must end in the
        // upload-failure toast.
        server.route("common_imgAdd", req -> {
            throw new IllegalStateException("disk full");
        });
        Picker.pick(form, form.image_fm_1);
        waitForToast("图片上传失败");
    }
}
