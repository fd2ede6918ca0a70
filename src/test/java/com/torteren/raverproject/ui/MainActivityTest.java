/*
 * Robolectric tests for MainActivity, the screen shown after login. It locates the user and stores
 * the address and latitude, logs the user into IM, and counts unread IM messages in a badge. It
 * also switches four tab fragments plus a center button, and asks for a second back press before
 * finishing. open() is the shared setup: it logs in a stored user, grants permissions, builds the
 * activity and waits for both the address and the IM login. Other tests cover a user the server no
 * longer knows, and a message that arrives while the app is in the background.
 */
package com.torteren.raverproject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.ImPeer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;
import com.torteren.raverproject.TXKit.MessageNotification;
import com.torteren.raverproject.ui.activity.ReleaseDynamicActivity;
import com.torteren.raverproject.ui.activity.login.LoginOtherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

public class MainActivityTest extends AppTest {

    /**
     * Set by open(); the waits and asserts read address from this map, so the location the
     * activity sends shows up here.
     */
    private Map<String, Object> me;

    /** Main opened by 小明 (IM user 20001), once its location is sent and its IM login done. */
    private ActivityController<MainActivity> open() {
        me = login("小明");
        // numberNo is set to 20001 so that the IM login the activity performs uses that id, which
        // the wait below checks.
        me.put("numberNo", "20001");
        // Granting these up front keeps the activity from stopping at a permission request before
        // it locates the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> me.get("address") != null && "20001".equals(V2TIMManager.getInstance().getLoginUser()));
        return main;
    }

    @Test
    public void locatesLogsInToImCountsUnreadSwitchesTabsAndExitsOnTwoBacks() {
        ActivityController<MainActivity> controller = open();
        MainActivity main = controller.get();
        // The located address is this district, and the latitude is also kept in SharedPreferences
        // as the string 31.23136.
        assertEquals("上海市黄浦区", me.get("address"));
        assertEquals("31.23136", SharedPreferencesUtils.getString(main, "latitude", ""));
        // Two messages from 20002 make the badge read 2; after a full pause, stop, restart and
        // resume a third must still be counted, giving 3.
        ImPeer.send("20002", "你好");
        ImPeer.send("20002", "在吗");
        waitFor(() -> main.tv_MessageNum.getVisibility() == View.VISIBLE && main.tv_MessageNum.getText().toString().equals("2"));
        controller.pause().stop().restart().resume();
        ImPeer.send("20002", "还在吗");
        waitFor(() -> main.tv_MessageNum.getText().toString().equals("3"));

        // Each tab shows one fragment and hides the others: ll_tab1 is the message tab and ll_tab2
        // the map tab, while ll_tab_center switches nothing and starts ReleaseDynamicActivity.
        click(main.findViewById(R.id.ll_tab1));
        assertTrue(main.messageFragment.isVisible() && main.mapModuleFragment.isHidden());
        click(main.findViewById(R.id.ll_tab3));
        assertTrue(main.communityFragment.isVisible());
        click(main.findViewById(R.id.ll_tab4));
        assertTrue(main.mineFragment.isVisible());
        click(main.findViewById(R.id.ll_tab2));
        assertTrue(main.mapModuleFragment.isVisible() && main.mineFragment.isHidden());
        click(main.findViewById(R.id.ll_tab_center));
        assertEquals(ReleaseDynamicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows the exit toast and keeps the activity; a second press
        // right after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aUserTheServerNoLongerKnowsIsLoggedOut() {
        // login returns the stored user row; removing it from the server's user table leaves the
        // app holding a Token for a user the server no longer has, which must be cleared with a
        // move to LoginOtherActivity.
        server.db.all("user").remove(login("小明"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("用户不存在");
        assertEquals(LoginOtherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getString(main, "Token", ""));
    }

    /** The Huawei launcher's badge setting, as HUAWEIHmsMessageService calls it. */
    public static class Launcher extends ContentProvider {
        /**
         * Static so the test can read it after the provider instance handled the call; it holds
         * the extras of the latest call only.
         */
        static Bundle badge;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            badge = extras;
            return null;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void inTheBackgroundANewMessageRaisesANotificationAndTheBadgeButNotInTheForeground() {
        // The HUAWEI brand and the provider under com.huawei.android.launcher.settings are both
        // set before open(), so the badge is sent there.
        ShadowBuild.setBrand("HUAWEI");
        Robolectric.setupContentProvider(Launcher.class, "com.huawei.android.launcher.settings");
        ActivityController<MainActivity> main = open();
        NotificationManager notices = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Pausing and stopping puts the app in the background; idling the main looper for two
        // seconds lets the message reach the notification code before it is checked.
        main.pause().stop();
        ImPeer.send("20002", "你好");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Notification notice = shadowOf(notices).getNotification(MessageNotification.NOTIFICATION_ID);
        assertEquals("你好", shadowOf(notice).getContentText().toString());
        // badgenumber is 1, the one unread message at this point.
        assertEquals(1, Launcher.badge.getInt("badgenumber"));

        ImPeer.send("20002", "在吗");
        main.restart().resume();
        Bundle state = new Bundle(); // a rotation: the system recreates the activity from its state
        // Marking the activity as changing configurations makes this destroy a rotation rather
        // than a finish, and the new instance is built from the saved state.
        ReflectionHelpers.setField(main.get(), "mChangingConfigurations", true);
        main.pause().saveInstanceState(state).stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup(state);
        // The loop drains every started intent; a recreated MainActivity must not route the user
        // back through SplashActivity.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertNotEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Back in the foreground, the notification must still read 你好: neither 在吗, sent just
        // before the resume without idling, nor 回来了 replaces it.
        ImPeer.send("20002", "回来了");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("你好", shadowOf(shadowOf(notices).getNotification(MessageNotification.NOTIFICATION_ID)).getContentText().toString());
    }
}
