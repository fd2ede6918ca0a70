package com.torteren.raverproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Image loading through Glide: the model is a URL or path, a drawable id or a Bitmap. */
public class HelperGlide {

    /** A round avatar. */
    public static void loadHead(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).circleCrop().into(view);
    }

    public static void loadHeadSim(Context context, String url, ImageView view) {
        loadHead(context, url, view);
    }

    public static void loadImg(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).into(view);
    }

    /** Cropped to the view, with corners of the given radius in dp. */
    public static void loadRound(Context context, Object model, ImageView view, int radius) {
        Glide.with(context).load(model).transform(new CenterCrop(), new RoundedCorners(
                Math.max(1, (int) (radius * context.getResources().getDisplayMetrics().density)))).into(view);
    }
}
