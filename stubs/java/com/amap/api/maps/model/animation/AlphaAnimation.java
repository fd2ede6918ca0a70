/* Stand-in for AMap's 3D map SDK (needs a native renderer): fades a marker. */
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {
    public AlphaAnimation(float fromAlpha, float toAlpha) {
        super(new android.view.animation.AlphaAnimation(fromAlpha, toAlpha));
    }
}
