/* Stand-in for Fresco's SimpleDraweeView (Fresco can't start here): an ImageView whose image URI loads through Glide. */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import com.facebook.common.internal.Supplier;

public class SimpleDraweeView extends AppCompatImageView {
    /** The controller-builder supplier that the Application sets (initialize). */
    public static Supplier<?> sDraweecontrollerbuildersupplier;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        Glide.with(getContext()).load(uri).into(this);
    }
}
