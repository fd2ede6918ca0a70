/* Stand-in for AMap's 3D map SDK (needs a native renderer): a marker's icon, a bitmap or a drawable id. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    void showIn(ImageView view) {
        if (bitmap != null) view.setImageBitmap(bitmap);
        else view.setImageResource(resId);
    }
}
