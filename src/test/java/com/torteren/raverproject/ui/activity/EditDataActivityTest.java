/*
 * Drives the profile editing screen against the stub server. open returns only once image_fm_1 has
 * a drawable. covers reads the user's cover rows straight from the stub database, in the order the
 * assertions treat as the server's cover order. The tests add and reorder covers, edit the
 * nickname through the name screen's result, and set sex and birthday. They also check logout and
 * account cancellation, plus a race in which remove is tapped twice while a request is still
 * running.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Picker;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.activity.login.LoginOtherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

public class EditDataActivityTest extends AppTest {

    private List<Map<String, Object>> covers(Object me) {
        return server.db.where("cover", "userId", me);
    }

    private EditDataActivity open() {
        EditDataActivity screen = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        waitFor(() -> screen.image_fm_1.getDrawable() != null);
        return screen;
    }

    @Test
    public void editsCoversNicknameSexAndBirthday() throws Exception {
        Object me = login("阿明").get("id");
        EditDataActivity screen = open();
        // Each pick through image_fm_2 adds one cover. n is copied into the effectively final
        // local count so the lambda can use it.
        for (int n = 1; n <= 2; n++) {
            Picker.pick(screen, screen.image_fm_2);
            int count = n;
            waitFor(() -> screen.dataBeansImage.size() == count);
        }
        // This is the second uploaded cover; setting it as the main cover should move it to index
        // 0 both on screen and in the database.
        Object second = covers(me).get(1).get("id");
        click(screen.image_fm_2);
        click(screen.popupWinImage.getContentView().findViewById(R.id.tv_setBtn));
        // second is held as an Object, so it is cast to int for the comparison with getId().
        waitFor(() -> screen.dataBeansImage.get(0).getId() == (int) second);
        assertEquals(second, covers(me).get(0).get("id"));
        // The remove button for the second tile drops the cover now in second place, and the
        // promoted cover stays.
        click(screen.iv_remove2);
        waitFor(() -> screen.dataBeansImage.size() == 1);
        assertEquals(second, covers(me).get(0).get("id"));
        assertEquals(1, covers(me).size());

        click(screen.findViewById(R.id.ll_Name));
        // The nickname screen is started for a result. The test runs that screen itself and feeds
        // its result intent back to this screen with receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        AmentNameActivity name = Robolectric.buildActivity(AmentNameActivity.class, asked.intent).setup().get();
        name.et_name.setText("小明");
        click(name.findViewById(R.id.rl_wancheng));
        waitFor(name::isFinishing);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("小明", screen.tv_nicheng.getText().toString());

        click(screen.findViewById(R.id.ll_amendSex));
        // inflate2 is the view of the sex chooser; choosing girl stores sex 1 on the user row.
        click(screen.inflate2.findViewById(R.id.ll_girlBtn));
        waitForToast("修改成功");
        assertEquals("女", screen.tv_sexText.getText().toString());
        assertEquals(1, server.db.find("user", me).get("sex"));

        click(screen.findViewById(R.id.ll_ageAmendBtn));
        // The date dialog is walked by child index. Child 1 holds the year NumberPicker as its
        // first child, and child 0 is the button row with 确定 at index 1. Only the year is set, and
        // the expected 2000-01-01 shows that month and day stay at 01.
        ViewGroup picker = (ViewGroup) ((ViewGroup) screen.dateDialog.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(2000);
        TextView ok = (TextView) ((ViewGroup) picker.getChildAt(0)).getChildAt(1);
        assertEquals("确定", ok.getText().toString());
        click(ok);
        assertEquals("2000-01-01", screen.tv_ageText.getText().toString());
        // The label changes at once, but the server row is written later, hence the wait.
        waitFor(() -> "2000-01-01".equals(server.db.find("user", me).get("birthday")));

        click(screen.findViewById(R.id.ll_feedbackBtn));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondTapOnTheLastCoversRemoveWhileTheFirstRuns() throws Exception {
        Object me = login("阿明").get("id");
        EditDataActivity screen = open();
        Picker.pick(screen, screen.image_fm_2);
        waitFor(() -> screen.dataBeansImage.size() == 1);
        Picker.pick(screen, screen.image_fm_2);
        // Waiting until no OkHttp call is running and the main looper is idle means both uploads
        // have settled before the first remove.
        waitFor(() -> screen.dataBeansImage.size() == 2 && EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        screen.iv_remove2.performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the click's debounce ends before the reply
        // This second tap lands while the first delete is still outstanding. The asserts expect
        // only one cover to be removed, both on screen and in the database.
        screen.iv_remove2.performClick();
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(1, screen.dataBeansImage.size());
        assertEquals(1, covers(me).size());
    }

    @Test
    public void cancelsTheAccountOrLogsOutToTheLoginScreen() {
        login("阿明");
        EditDataActivity screen = open();
        click(screen.findViewById(R.id.tv_exitBtn));
        assertEquals(LoginOtherActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logout stores Token as an empty string rather than removing it; a missing key would
        // return the null default instead.
        assertEquals("", SharedPreferencesUtils.getString(context(), "Token", null));

        // Logging in again gives a fresh session for the cancellation half of the test.
        Object me = login("阿明").get("id");
        EditDataActivity again = open();
        click(again.findViewById(R.id.ll_zhuxiaoBtn));
        click(again.tipDialog.findViewById(R.id.tv_OkBtn));
        // The login screen starts only after the cancel request returns, so the test waits for it.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginOtherActivity.class.getName(), login.getComponent().getClassName());
        // Cancelling the account deletes the user row.
        assertNull(server.db.find("user", me));
    }
}
