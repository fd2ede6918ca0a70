/* Stand-in for the PhotoViewer library (not served): shows the images full screen, one page each,
 * starting at the tapped one; swipe between them, tap to close. The caller loads each picture. */
package com.wanglu.photoviewerlibrary;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder calls store settings on one shared instance, which start reads; start opens a
 * full-screen dialog whose pager pages are image views filled by the caller's loader and closed by
 * a tap. Each start works on the URL list it finds then, and the start page is clamped into range,
 * so an empty list shows page "1/0".
 */
public class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    /** Loads the picture at url into the page's image view. */
    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    private List<String> urls = new ArrayList<>();
    private int currentPage;
    private String indicatorType;
    private ShowImageViewInterface showImage;

    public PhotoViewer setData(ArrayList<String> data) {
        urls = new ArrayList<>(data);
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        currentPage = page;
        return this;
    }

    /** "INDICATOR_TYPE_TEXT" shows "n/total" under the picture; any other type shows none here. */
    public PhotoViewer setIndicatorType(String type) {
        indicatorType = type;
        return this;
    }

    /** The list the pictures were tapped in; the library zooms out of it, which this stand-in leaves out. */
    public PhotoViewer setImgContainer(RecyclerView container) {
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface show) {
        showImage = show;
        return this;
    }

    public void start(AppCompatActivity activity) {
        final List<String> pages = urls;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 0, 0, 48);
        indicator.setVisibility("INDICATOR_TYPE_TEXT".equals(indicatorType) ? View.VISIBLE : View.GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image, -1, -1);
                if (showImage != null) showImage.show(image, pages.get(position));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + pages.size());
            }
        });
        int start = Math.max(0, Math.min(currentPage, pages.size() - 1));
        pager.setCurrentItem(start);
        indicator.setText((start + 1) + "/" + pages.size());
        root.addView(pager, -1, -1);
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        dialog.show();
    }
}
