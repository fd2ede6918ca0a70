/* Stand-in for AMap's 3D map SDK (needs a native renderer): a marker animation, run as a view animation on the marker's icon. */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public final android.view.animation.Animation viewAnimation;

    Animation(android.view.animation.Animation viewAnimation) {
        this.viewAnimation = viewAnimation;
    }

    public void setDuration(long duration) {
        viewAnimation.setDuration(duration);
    }

    /** Endless repeating (-1) plays once here: an endless view animation keeps Robolectric's main looper busy for good. */
    public void setRepeatCount(int repeatCount) {
        viewAnimation.setRepeatCount(Math.max(0, repeatCount));
    }

    public void setInterpolator(Interpolator interpolator) {
        viewAnimation.setInterpolator(interpolator);
    }
}
