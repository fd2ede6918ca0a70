/*
 * Runs the phone login through its screens. LoginOtherActivity, or a prefilled LoginActivity, asks
 * the stub server for an SMS code; CheckCodeActivity then takes the code. The next screen depends
 * on whether the phone was already known. Codes are read straight from the server's "smsCode"
 * table. Started activities are taken from the application's shadow, since both the login screen
 * and the code screen start them.
 */
package com.torteren.raverproject.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.ui.MainActivity;
import com.torteren.raverproject.ui.activity.CheckCodeActivity;
import com.torteren.raverproject.ui.activity.ImageSetingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubs.server.Db;

public class LoginTest extends AppTest {
    /** Waits for the screen's token, types the phone, ticks the agreement, taps: the code screen opened. */
    private CheckCodeActivity askCode(EditText phone, CheckBox agreement, View button, String number) {
        // The code request is made only after the screen has stored its token, so typing earlier
        // would race that request.
        waitFor(() -> !SharedPreferencesUtils.getString(context(), "Token", "").isEmpty());
        phone.setText(number);
        agreement.setChecked(true);
        click(button);
        waitForToast("验证码已发送！");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The "+86" prefix is stripped before comparing, so "+8613800002222" must arrive as
        // "13800002222".
        assertEquals(number.replace("+86", ""), next.getStringExtra("phone"));
        return Robolectric.buildActivity(CheckCodeActivity.class, next).setup().get();
    }

    private String codeSentTo(String phone) {
        // Reads the code from the first smsCode row stored for that phone.
        return (String) server.db.where("smsCode", "phone", phone).get(0).get("code");
    }

    /**
     * Child 1 of the code view is cast to EditText and takes the typed code.
     */
    private void type(CheckCodeActivity screen, String code) {
        ((EditText) screen.phone_code.getChildAt(1)).setText(code);
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aNewPhoneGetsACodeAndGoesOnToItsProfile() {
        LoginOtherActivity login = Robolectric.buildActivity(LoginOtherActivity.class).setup().get();
        // A seven-digit number is refused first. A full number with the agreement unticked then
        // gets the agreement toast.
        login.et_phone.setText("1380000");
        click(login.tv_HQCode);
        waitForToast("请输入正确的手机号");
        login.et_phone.setText("13800001111");
        click(login.tv_HQCode);
        waitForToast("请您勾选并确认已经阅读过服务协议");
        CheckCodeActivity check = askCode(login.et_phone, login.CheckXYBtn, login.tv_HQCode, "13800001111");
        assertEquals("短信验证码已发送到13800001111", check.tv_codeMessage.getText().toString());

        String first = codeSentTo("13800001111");
        // Each resend button is disabled during the countdown and enabled after 61 seconds of
        // idling the main looper. The toast log is reset so the second wait sees a new toast and
        // not the first one.
        for (int resend = 0; resend < 2; resend++) {
            assertFalse(check.tv_codeTime.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(check.tv_codeTime.isEnabled());
            ShadowToast.reset();
            click(check.tv_codeTime);
            waitForToast("验证码已发送！");
        }
        // The code read before the two resends must now be rejected, while the one read after them
        // is accepted.
        type(check, first);
        waitForToast("验证码错误");
        type(check, codeSentTo("13800001111"));
        waitForToast("登录成功，请完善信息！");
        Intent profile = next();
        assertEquals(ImageSetingActivity.class.getName(), profile.getComponent().getClassName());
        // A new phone goes to the profile screen with updataUser "0" and the bare number.
        assertEquals("0", profile.getStringExtra("updataUser"));
        assertEquals("13800001111", profile.getStringExtra("phone"));
    }

    @Test
    public void aKnownPhoneLogsInFromThePrefilledScreen() {
        // A user row with this phone makes it a known phone, so the login lands on MainActivity
        // and saves that user's id as UserID.
        Map<String, Object> known = server.db.insert("user", Db.row("phone", "13800002222", "nickName", "小林", "status", 0));
        Intent intent = new Intent(context(), LoginActivity.class).putExtra("phone", "+8613800002222");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("13800002222", login.et_phone.getText().toString());
        CheckCodeActivity check = askCode(login.et_phone, login.CheckXYBtn, login.findViewById(com.torteren.raverproject.R.id.Rl_loginBtn), "13800002222");
        type(check, codeSentTo("13800002222"));
        waitForToast("登录成功！");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(String.valueOf(known.get("id")), SharedPreferencesUtils.getString(context(), "UserID", ""));
        assertTrue(login.isFinishing() && check.isFinishing());
    }
}
