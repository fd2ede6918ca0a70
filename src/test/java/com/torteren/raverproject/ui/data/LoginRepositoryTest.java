/*
 * Calls LoginRepository directly, outside any screen. It fetches a jwt and a code from the stub
 * server over plain HTTP. It then checks that a wrong code is refused, that the right code logs in
 * as a new user, and that logout clears the login state.
 */
package com.torteren.raverproject.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.ui.data.model.LoggedInUser;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LoginRepositoryTest extends AppTest {

    @Test
    public void logsInWithTheTextedCodeOnlyAndLogsOut() throws Exception {
        String phone = "13800001111";
        Request ask = new Request.Builder().url(server.url() + "app/smsCode?phone=" + phone).build();
        String answer = new OkHttpClient().newCall(ask).execute().body().string();
        // LoginDataSource needs the jwt from the "data" object of the smsCode answer.
        String jwt = new JSONObject(answer).getJSONObject("data").getString("jwt");
        String code = (String) server.db.where("smsCode", "phone", phone).get(0).get("code");
        LoginRepository repository = new LoginRepository(new LoginDataSource(context(), jwt));

        // Picks whichever of "0000" and "1111" differs from the real code, so the first attempt is
        // always wrong.
        Result<LoggedInUser> refused = repository.login(phone, code.equals("0000") ? "1111" : "0000");
        // The server's error message must be carried through into the text form of Result.
        assertEquals("Error[exception=app.errors.MessageRuntimeException: 验证码错误]", refused.toString());
        assertFalse(repository.isLoggedIn());

        Result<LoggedInUser> result = repository.login(phone, code);
        Map<String, Object> user = server.db.where("user", "phone", phone).get(0);
        LoggedInUser loggedIn = ((Result.Success<LoggedInUser>) result).getData();
        assertEquals(String.valueOf(user.get("id")), loggedIn.getUserId());
        // No user row existed for this phone before the login, so the result must report a new
        // user.
        assertTrue(loggedIn.isNewUser() && repository.isLoggedIn());
        repository.logout();
        assertFalse(repository.isLoggedIn());
    }
}
