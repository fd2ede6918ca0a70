/* Stand-in for AMap's 3D map SDK (needs a native renderer): the map's controls; the stand-in draws none. */
package com.amap.api.maps;

public final class UiSettings {
    boolean scaleControls, zoomControls = true;

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
