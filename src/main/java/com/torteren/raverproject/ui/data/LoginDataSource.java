package com.torteren.raverproject.ui.data;

import android.content.Context;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.raverproject.ui.data.model.LoggedInUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.errors.MessageRuntimeException;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks a phone's SMS code with the server as the code screen does (APP_checkCode with the jwt
 * that APP_smsCode answered, the phone and the code; header token = the stored Token). The call
 * blocks, so run it off the main thread.
 */
public class LoginDataSource {
    private final Context context;
    private String jwt;

    public LoginDataSource(Context context, String jwt) {
        this.context = context;
        this.jwt = jwt;
    }

    public Result<LoggedInUser> login(String phone, String smsCode) {
        HttpUrl url = HttpUrl.get(EasyHttp.getBaseUrl()).resolve(BaseNetWorkAllApi.APP_checkCode).newBuilder()
                .addQueryParameter("jwt", jwt).addQueryParameter("phone", phone).addQueryParameter("code", smsCode)
                .addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis())).build();
        Request request = new Request.Builder().url(url)
                .header("token", SharedPreferencesUtils.getString(context, "Token", "")).build();
        try (Response response = EasyHttp.getOkHttpClient().newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            JSONObject json = new JSONObject(body);
            if (!json.getString("code").equals("200")) {
                return new Result.Error(new MessageRuntimeException(json.getString("msg")));
            }
            JSONObject data = json.getJSONObject("data");
            return new Result.Success<>(new LoggedInUser(data.getString("id"), phone, data.getBoolean("newUserFlag")));
        } catch (IOException | JSONException e) {
            return new Result.Error(new IOException("Error logging in", e));
        }
    }

    /** Forgets the jwt, so its code can't log in again. */
    public void logout() {
        jwt = null;
    }
}
