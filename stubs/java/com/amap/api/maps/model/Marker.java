/*
 * Stand-in for AMap's 3D map SDK (needs a native renderer): a marker, shown as its icon inside the
 * MapView (the stand-in's public `view`) where its point falls around the camera's target.
 */
package com.amap.api.maps.model;

import android.widget.ImageView;

import com.amap.api.maps.model.animation.Animation;

import java.util.function.Consumer;

public final class Marker {
    public final ImageView view;
    private final MarkerOptions options;
    private final Consumer<Marker> infoWindow;
    private Animation animation;

    public Marker(MarkerOptions options, ImageView view, Consumer<Marker> infoWindow) {
        this.options = options;
        this.view = view;
        this.infoWindow = infoWindow;
        if (options.icon != null) options.icon.showIn(view);
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public String getTitle() {
        return options.title;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        if (animation == null) return false;
        view.startAnimation(animation.viewAnimation);
        return true;
    }

    public void showInfoWindow() {
        infoWindow.accept(this);
    }

    /** Lays the icon out so that its anchor sits on the screen point (x, y). */
    public void place(int x, int y) {
        int left = x - Math.round(options.anchorU * view.getMeasuredWidth());
        int top = y - Math.round(options.anchorV * view.getMeasuredHeight());
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }
}
