/* Stand-in for AMap's location SDK (the device's location can't be had here): hears fixes. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
