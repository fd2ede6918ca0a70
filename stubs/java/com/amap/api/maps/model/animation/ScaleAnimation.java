/* Stand-in for AMap's 3D map SDK (needs a native renderer): scales a marker about its centre. */
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        super(new android.view.animation.ScaleAnimation(fromX, toX, fromY, toY,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f));
    }
}
