package com.torteren.raverproject.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

/** Asks AMap's location client for one fix and hands it to the listener (on the main thread). */
public class MapUtils {

    public interface LonLatListener {
        void getLonLat(AMapLocation location);
    }

    public void getLonLat(Context context, LonLatListener listener) {
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationListener(location -> {
            client.onDestroy();
            listener.getLonLat(location);
        });
        client.startLocation();
    }
}
