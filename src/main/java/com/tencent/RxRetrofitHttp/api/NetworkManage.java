package com.tencent.RxRetrofitHttp.api;

import android.content.Context;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.model.HttpParams;

/**
 * The server calls that several screens share: the pairing activity, activities near a point, and
 * the map's users and business circles. Each is a GET with the stored token and a timestamp; the
 * paths are relative to the server address, like BaseNetWorkAllApi's.
 */
public class NetworkManage {
    private static final NetworkManage INSTANCE = new NetworkManage();

    /** The calls need no set-up (EasyHttp holds the context); kept for the callers that ask. */
    public static NetworkManage getInstance(Context context) {
        return INSTANCE;
    }

    private static void get(String path, SimpleCallBack<String> callBack, String... keysAndValues) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        EasyHttp.get(path).params(params).accessToken(true).timeStamp(true).execute(callBack);
    }

    /** A pairing activity's details. */
    public static void getActivityCpddXQ(String id, SimpleCallBack<String> callBack) {
        get("app/eventJoin_cpddInfo", callBack, "id", id);
    }

    /** Its participants, narrowed by nickname ("" for all). */
    public static void getCPDDInviteList(String id, String nickName, SimpleCallBack<String> callBack) {
        get("app/eventJoin_cpddHeadImgList", callBack, "id", id, "nickName", nickName);
    }

    /** The invitations made on it, a page of 10, flagged for the viewer's own. */
    public static void getCPDDYQList(String userId, String id, String page, SimpleCallBack<String> callBack) {
        get("app/eventJoin_cpddInviteList", callBack, "userId", userId, "id", id, "page", page, "limit", "10");
    }

    /** The owner accepts an invitation: the invitee joins. */
    public static void getCPDDActivityXQADD(String id, SimpleCallBack<String> callBack) {
        get("app/eventJoin_cpddAccept", callBack, "id", id);
    }

    /** The people the viewer may invite to it, a page of 10. */
    public static void getCPDDActivityYQList(String eventUserId, String userId, String id, String page,
                                             SimpleCallBack<String> callBack) {
        get("app/eventJoin_cpddUserList", callBack, "eventUserId", eventUserId, "userId", userId, "id", id,
                "page", page, "limit", "10");
    }

    /** The viewer invites one of them. */
    public static void getCPDDActivityYQBtn(String eventUserId, String userId, String toUserId, String id,
                                            SimpleCallBack<String> callBack) {
        get("app/eventJoin_cpddInviteAdd", callBack, "eventUserId", eventUserId, "userId", userId,
                "toUserId", toUserId, "id", id);
    }

    /** Activities nearest the point first, a page of 10. */
    public static void getQuYuActivityList(String page, String latitude, String longitude,
                                           SimpleCallBack<String> callBack) {
        get("app/event_areaList", callBack, "page", page, "limit", "10", "latitude", latitude, "longitude", longitude);
    }

    /** The users shown on the map around the point. */
    public static void getMapUserList(double longitude, double latitude, SimpleCallBack<String> callBack) {
        get("app/index_mapUserList", callBack, "longitude", "" + longitude, "latitude", "" + latitude);
    }

    /** The business circles of a city. */
    public static void getBusiness_list(String cityName, SimpleCallBack<String> callBack) {
        get("app/index_businessList", callBack, "cityName", cityName);
    }

    /** The activities of a business circle, by their comma-joined ids. */
    public static void getBusinessEventList(String eventIds, SimpleCallBack<String> callBack) {
        get("app/index_businessEventList", callBack, "eventIds", eventIds);
    }
}
