/*
 * Stand-in for AMap's 3D map SDK (its map draws with a native renderer): keeps the camera, the
 * markers and the listeners. Markers are icons inside the MapView, placed by a Web Mercator
 * projection around the camera's target; a tap on one calls the marker-click listener, a tap
 * elsewhere the map-click listener; camera moves and drags call the camera-change listener.
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_NIGHT = 3;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
        setMapType(MAP_TYPE_NORMAL);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Night (3) draws a dark ground, the others a light one. */
    public void setMapType(int type) {
        view.setBackgroundColor(type == MAP_TYPE_NIGHT ? 0xff1b2433 : 0xffe8e4da);
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView icon = new ImageView(view.getContext());
        Marker marker = new Marker(options, icon, this::showInfoWindow);
        icon.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
        });
        int index = 0;
        while (index < markers.size() && markers.get(index).getZIndex() <= marker.getZIndex()) index++;
        markers.add(index, marker);
        view.addView(icon, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void clear() {
        hideInfoWindow();
        for (Marker marker : markers) view.removeView(marker.view);
        markers.clear();
    }

    /** Moves at once; the camera-change listener hears of it when the main thread is next free, as from the renderer. */
    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        view.requestLayout();
        main.post(() -> {
            if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
        });
    }

    /**
     * Jumps to the new position at once, like moveCamera, whereas AMap animates the camera there
     * over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void showInfoWindow(Marker marker) {
        hideInfoWindow();
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        // With no adapter set, this stub shows no window at all, whereas AMap then shows its
        // default info window with the marker's title.
        if (window == null) return;
        infoMarker = marker;
        infoWindow = window;
        view.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow);
        infoWindow = null;
        infoMarker = null;
    }

    // ---- the stand-in's drawing and touch, driven by MapView ----

    void layout() {
        for (Marker marker : markers) {
            double[] p = toScreen(marker.getPosition());
            marker.place((int) Math.round(p[0]), (int) Math.round(p[1]));
        }
        if (infoWindow != null) {
            int x = (infoMarker.view.getLeft() + infoMarker.view.getRight()) / 2 - infoWindow.getMeasuredWidth() / 2;
            int bottom = infoMarker.view.getTop();
            infoWindow.layout(x, bottom - infoWindow.getMeasuredHeight(), x + infoWindow.getMeasuredWidth(), bottom);
        }
    }

    void drag(float dx, float dy, boolean finished) {
        if (dx != 0 || dy != 0) {
            camera = new CameraPosition(fromScreen(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy), camera.zoom, camera.tilt, camera.bearing);
            view.requestLayout();
        }
        if (cameraChangeListener == null) return;
        if (finished) cameraChangeListener.onCameraChangeFinish(camera);
        else cameraChangeListener.onCameraChange(camera);
    }

    void click(float x, float y) {
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
    }

    private double worldSize() {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    private double[] toWorld(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * worldSize(),
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize()};
    }

    /**
     * Projects flat around the target and ignores the camera's tilt and bearing, which AMap's
     * renderer applies when drawing.
     */
    private double[] toScreen(LatLng p) {
        double[] c = toWorld(camera.target), q = toWorld(p);
        return new double[]{view.getWidth() / 2.0 + q[0] - c[0], view.getHeight() / 2.0 + q[1] - c[1]};
    }

    private LatLng fromScreen(double x, double y) {
        double[] c = toWorld(camera.target);
        double wx = c[0] + x - view.getWidth() / 2.0, wy = c[1] + y - view.getHeight() / 2.0;
        double n = Math.PI - 2 * Math.PI * wy / worldSize();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), wx / worldSize() * 360 - 180);
    }
}
