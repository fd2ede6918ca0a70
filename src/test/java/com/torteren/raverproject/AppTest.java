package com.torteren.raverproject;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.raverproject.SqlitUtils.sqlitbean.UserDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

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
}
