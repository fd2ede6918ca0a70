/*
 * Robolectric tests for the profile setup screen, run against the shared test server. open()
 * starts the screen with the updataUser and phone extras, each test fills the form, and
 * finishAndWaitForMain() submits it and checks that the main screen comes next. The assertions
 * read the row map that insert() or login() returned, so they see what the server wrote into that
 * row on save.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.Picker;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.Db;

public class ImageSetingActivityTest extends AppTest {
    private ImageSetingActivity open(String updataUser, String phone) {
        Intent intent = new Intent(context(), ImageSetingActivity.class).putExtra("updataUser", updataUser).putExtra("phone", phone);
        return Robolectric.buildActivity(ImageSetingActivity.class, intent).setup().get();
    }

    private void finishAndWaitForMain(ImageSetingActivity screen) {
        // The agreement box is ticked first because, as the first test shows, an unticked box
        // makes the done button refuse with a toast.
        screen.CheckXYBtn.setChecked(true);
        click(screen.findViewById(R.id.tv_wanchengBtn));
        // The main screen is launched only once the save has answered, so the started intent is
        // read after the screen is finishing.
        waitFor(screen::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewUserSetsUpTheProfileWithAnAvatarAfterAFailedUploadIsTold() throws Exception {
        Map<String, Object> user = server.db.insert("user", Db.row("phone", "13800001111", "nickName", "", "status", 1));
        ImageSetingActivity screen = open("0", "13800001111");
        // Submitting an empty form shows which check runs first, and each later step satisfies one
        // check to expose the next: gender, then nickname, then agreement.
        click(screen.findViewById(R.id.tv_wanchengBtn));
        waitForToast("请选择性别！");
        click(screen.rl_boyBtn);
        click(screen.findViewById(R.id.tv_wanchengBtn));
        waitForToast("请输入昵称！");
        screen.et_Name.setText("小林");
        click(screen.findViewById(R.id.tv_wanchengBtn));
        waitForToast("请您勾选并确认已经阅读过服务协议");
        String up = System.getProperty("raver.server");
        // Port 1 on the loopback address refuses connections, so this upload fails; the old value
        // is restored so the second pick reaches the test server.
        System.setProperty("raver.server", "http://127.0.0.1:1/");
        Picker.pick(screen, screen.image_heard);
        waitForToast("图片上传失败");
        System.setProperty("raver.server", up);
        Picker.pick(screen, screen.image_heard);
        // headPath is set only by a successful upload, so waiting on it keeps the submit from
        // running ahead of the upload.
        waitFor(() -> screen.headPath != null);

        finishAndWaitForMain(screen);
        assertEquals("小林", user.get("nickName"));
        // The boy button is stored as sex 0, and the girl button in the next test as 1.
        assertEquals(0, user.get("sex"));
        assertEquals(screen.headPath, user.get("headImg"));
        assertTrue(((String) user.get("headImg")).contains("/files/"));
        assertEquals(0, user.get("status"));
        assertEquals(String.valueOf(user.get("id")), SharedPreferencesUtils.getString(context(), "UserID", ""));
    }

    @Test
    public void aKnownUserWithoutProfileUpdatesIt() {
        Map<String, Object> user = login("小美");
        // Status 1 is the value the first test's fresh user starts with; saving the profile sets
        // it to 0.
        user.put("status", 1);
        ImageSetingActivity screen = open("1", String.valueOf(user.get("phone")));
        click(screen.rl_girlBtn);
        screen.et_Name.setText("阿美");
        finishAndWaitForMain(screen);
        assertEquals("阿美", user.get("nickName"));
        assertEquals(1, user.get("sex"));
        assertEquals(0, user.get("status"));
    }
}
