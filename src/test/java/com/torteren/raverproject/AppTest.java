package com.torteren.raverproject;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.SqlitUtils.sqlitbean.UserDataBean;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.raverproject.entity.GoodFriendListBean;
import com.torteren.raverproject.ui.activity.NewFriendListGDActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.server.Db;
import stubs.server.StubServer;

/** Starts the server stand-in on a free loopback port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        System.setProperty("raver.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text has been shown. */
    protected void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Clicks once every request made so far has been answered (as a person waits for a screen to settle),
     * then lets ButterKnife's click debounce reset. */
    protected void click(View view) {
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out again at 1000 px wide and this tall (a test has no frame to do it). */
    protected void layOut(View view, int height) {
        view.measure(0, 0);
        view.layout(0, 0, 1000, height);
    }

    /** Clicks the view with this id in a row of a list, laid out again first. */
    protected void clickRow(RecyclerView list, int row, int id) {
        layOut(list, 2000);
        click(list.getChildAt(row).findViewById(id));
    }

    /**
     * Once every request so far has been answered, scrolls the refresh layout's list to its end and
     * pulls it up, as a finger asks a list for its next page.
     */
    protected void pullUp(SmartRefreshLayout layout) {
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        layout.getChildAt(0).scrollBy(0, 1 << 20);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** Takes these steps with the server out of reach, until the requests they made have failed. */
    protected void offline(Runnable steps) {
        System.setProperty("raver.server", "http://127.0.0.1:1/");
        steps.run();
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        System.setProperty("raver.server", server.url());
    }

    /** A user on the server, logged in on this device as the app's login leaves it. */
    protected Map<String, Object> login(String nickName) {
        Map<String, Object> user = server.db.insert("user", Db.row("nickName", nickName, "phone", "1380000" + nickName.hashCode() % 10000,
                "sex", 1, "headImg", "", "type", 0));
        String token = "t" + user.get("id");
        server.db.tokens.put(token, user.get("id"));
        SharedPreferencesUtils.saveString(context(), "Token", token);
        SharedPreferencesUtils.saveString(context(), "UserID", String.valueOf(user.get("id")));
        UserDataBean bean = new UserDataBean();
        bean.setStates(1);
        bean.setToken(token);
        bean.setUserid(String.valueOf(user.get("id")));
        bean.setNick(nickName);
        DaoMaster.newDevSession(context(), "USER_DATA_BEAN").getUserDataBeanDao().insertOrReplace(bean);
        return user;
    }

    /** The IM messages a history request answers, newest first. */
    protected List<V2TIMMessage> history(Consumer<V2TIMValueCallback<List<V2TIMMessage>>> ask) {
        AtomicReference<List<V2TIMMessage>> got = new AtomicReference<>();
        ask.accept(new V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> messages) {
                got.set(messages);
            }

            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    /** Answers the friend picker the page started (with its share extra) with the friend picked. */
    protected Intent pick(Activity page, Object friend, String share) {
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(NewFriendListGDActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(share, picker.getStringExtra("shareActivity"));
        List<GoodFriendListBean.DataBean.ListBean> picked = Collections.singletonList(new Gson().fromJson("{\"userId\":" + friend
                + ",\"numberNo\":\"" + friend + "\",\"isXuanZhong\":1}", GoodFriendListBean.DataBean.ListBean.class));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("Result", (Serializable) picked)
                .putExtra("shareActivity", share));
        return picker;
    }
}
