/* Stand-in for AMap's 3D map SDK (needs a native renderer): marker animations run together. */
package com.amap.api.maps.model.animation;

public class AnimationSet extends Animation {
    public AnimationSet(boolean shareInterpolator) {
        super(new android.view.animation.AnimationSet(shareInterpolator));
    }

    public void addAnimation(Animation animation) {
        ((android.view.animation.AnimationSet) viewAnimation).addAnimation(animation.viewAnimation);
    }
}
