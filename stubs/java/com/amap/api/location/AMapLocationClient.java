/*
 * Stand-in for AMap's location SDK (the device's location can't be had here): each startLocation
 * answers one fix, on the main thread, from the settings raver.location.latitude / longitude / city
 * / cityCode / district / address (system properties). Unset ones come from the nearest place of
 * the places file (the point defaults to the file's first place).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) listener.onLocationChanged(fix());
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation fix() {
        Places.Place first = Places.all().get(0);
        double lat = Double.parseDouble(setting("latitude", String.valueOf(first.lat)));
        double lon = Double.parseDouble(setting("longitude", String.valueOf(first.lon)));
        Places.Place near = Places.nearest(lat, lon);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10);
        fix.province = near.province;
        fix.city = setting("city", near.city);
        fix.cityCode = setting("cityCode", near.cityCode);
        fix.district = setting("district", near.district);
        fix.address = setting("address", near.address);
        fix.aoiName = near.name;
        return fix;
    }

    private static String setting(String name, String fallback) {
        return System.getProperty("raver.location." + name, fallback);
    }
}
