/*
 * Gives the picker's ImageEngine its thumbnails through Glide: override asks for a
 * resize-by-resize decode, and centerCrop fills that square without distorting the image.
 */
package com.torteren.raverproject.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/** The picker's thumbnails through Glide, cropped square. */
public class NewGlideEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(resize, resize).centerCrop().into(imageView);
    }
}
