/*
 * Robolectric tests for SplashActivity, which shows an agreement dialog (userAgreement) on a first
 * launch and otherwise routes straight on. launch builds the activity and advances the main looper
 * by one second so work posted during creation runs. next advances half a second more and pops the
 * next started activity intent from the application, or null. Together they check the two
 * agreement links, declining and accepting, a back press during the splash, and a stored login
 * going to MainActivity or, with a push ext payload, to ChatActivity.
 */
package com.torteren.raverproject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;
import com.torteren.raverproject.TXKit.chat.ChatActivity;
import com.torteren.raverproject.ui.activity.AgreementXYActivity;
import com.torteren.raverproject.ui.activity.login.LoginOtherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashActivityTest extends AppTest {
    private SplashActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splash;
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFirstLaunchAsksForTheAgreement() {
        SplashActivity declined = launch(null);
        TextView text = declined.userAgreement.findViewById(R.id.tv_contentText);
        String[] titles = {"用户协议", "隐私协议"};
        for (int i = 0; i < 2; i++) {
            ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[i].onClick(text);
            Intent opened = next();
            assertEquals(AgreementXYActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(titles[i], opened.getStringExtra("title"));
        }
        // Declining finishes the splash and starts nothing further.
        click(declined.userAgreement.findViewById(R.id.tv_exitBtn));
        assertTrue(declined.isFinishing());
        assertNull(next());

        // The declined launch stored no consent, so a second launch shows the dialog again;
        // accepting goes to login and saves InstallApp as Yes.
        SplashActivity agreed = launch(null);
        click(agreed.userAgreement.findViewById(R.id.tv_OkBtn));
        assertEquals(LoginOtherActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("Yes", SharedPreferencesUtils.getString(context(), "InstallApp", ""));
    }

    @Test
    public void backDuringTheSplashLeavesNoDialogBehind() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the activity destroyed before the delayed work runs; after the 1.5 s
        // idle no agreement dialog may have been created on the destroyed activity.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(splash.get().userAgreement);
    }

    @Test
    public void aStoredLoginGoesStraightToMainOrToThePushedChat() {
        // With a stored login and InstallApp already Yes, the dialog is skipped.
        login("小林");
        SharedPreferencesUtils.saveString(context(), "InstallApp", "Yes");
        SplashActivity splash = launch(null);
        assertNull(splash.userAgreement);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The ext extra is a push payload; chatType 1 with a sender routes the start to
        // ChatActivity instead of MainActivity.
        launch(new Intent().putExtra("ext", "{\"chatType\":1,\"sender\":\"1009\",\"nickname\":\"阿强\"}"));
        assertEquals(ChatActivity.class.getName(), next().getComponent().getClassName());
    }
}
