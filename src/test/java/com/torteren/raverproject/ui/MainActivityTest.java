package com.torteren.raverproject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.ImPeer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;
import com.torteren.raverproject.ui.activity.ReleaseDynamicActivity;
import com.torteren.raverproject.ui.activity.login.LoginOtherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class MainActivityTest extends AppTest {

    @Test
    public void locatesLogsInToImCountsUnreadSwitchesTabsAndExitsOnTwoBacks() {
        Map<String, Object> me = login("小明");
        me.put("numberNo", "20001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> me.get("address") != null && "20001".equals(V2TIMManager.getInstance().getLoginUser()));
        assertEquals("上海市黄浦区", me.get("address"));
        assertEquals("31.23136", SharedPreferencesUtils.getString(main, "latitude", ""));
        ImPeer.send("20002", "你好");
        ImPeer.send("20002", "在吗");
        waitFor(() -> main.tv_MessageNum.getVisibility() == View.VISIBLE && main.tv_MessageNum.getText().toString().equals("2"));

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

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aUserTheServerNoLongerKnowsIsLoggedOut() {
        Map<String, Object> me = login("小明");
        server.db.all("user").remove(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("用户不存在");
        assertEquals(LoginOtherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getString(main, "Token", ""));
    }
}
