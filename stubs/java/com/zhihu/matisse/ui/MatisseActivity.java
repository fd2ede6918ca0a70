/* Stand-in for Matisse's picker screen (Matisse is not served): lists the images in the device's
 * Pictures folder in a grid (first a camera tile when capture is on), lets the user tick up to the
 * setting's maximum and returns their paths as "extra_result_selection_path". */
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds its screen in code from the shared SelectionSpec: it applies the theme before
 * super.onCreate, then recursively scans the public Pictures folder, each folder newest first,
 * keeping files that match the spec's mime types, or images when none are set. Tapping a tile
 * toggles its path in picked, and a new pick is refused once maxSelectable is reached. Apply
 * returns picked only when it is non-empty. The camera tile appears only when capture is on and a
 * strategy is set, and a successful shot returns just that photo's path.
 */
public class MatisseActivity extends AppCompatActivity {
    private static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int REQUEST_CAPTURE = 24;

    public RecyclerView grid;
    public TextView apply;
    private final SelectionSpec spec = SelectionSpec.getInstance();
    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private File captured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        if (spec.orientation != -1) setRequestedOrientation(spec.orientation);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> finish());
        apply = button("");
        apply.setOnClickListener(v -> {
            if (!picked.isEmpty()) done(picked);
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        bar.addView(apply, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(bar);
        grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, Math.max(1, spec.spanCount)));
        grid.setAdapter(new Tiles());
        root.addView(grid, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        showCount();
    }

    /** The images under the folder (and its sub-folders, where photos taken here go), newest first. */
    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (file.isDirectory()) collect(file);
            else if (wanted(file.getName())) images.add(file);
        }
    }

    private boolean wanted(String name) {
        for (MimeType type : spec.mimeTypeSet == null ? MimeType.ofImage() : spec.mimeTypeSet) {
            if (type.matches(name)) return true;
        }
        return false;
    }

    private boolean hasCamera() {
        return spec.capture && spec.captureStrategy != null;
    }

    private void toggle(File file) {
        if (picked.remove(file.getPath())) {
            showCount();
        } else if (picked.size() >= spec.maxSelectable) {
            Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
        } else {
            picked.add(file.getPath());
            showCount();
        }
    }

    private void showCount() {
        apply.setText("确定(" + picked.size() + "/" + spec.maxSelectable + ")");
        grid.getAdapter().notifyDataSetChanged();
    }

    private void done(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }

    /** Takes a photo with the camera app into the strategy's folder, shared through its FileProvider. */
    private void capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        CaptureStrategy strategy = spec.captureStrategy;
        File base = strategy.isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(base, strategy.directory);
        dir.mkdirs();
        captured = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, strategy.authority, captured);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && captured != null) {
            done(new ArrayList<>(Arrays.asList(captured.getPath())));
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class Tiles extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return images.size() + (hasCamera() ? 1 : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int side = parent.getResources().getDisplayMetrics().widthPixels / Math.max(1, spec.spanCount);
            FrameLayout tile = new FrameLayout(parent.getContext());
            tile.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.addView(image, new FrameLayout.LayoutParams(-1, -1));
            TextView mark = button("");
            mark.setTextColor(Color.WHITE);
            tile.addView(mark, new FrameLayout.LayoutParams(-1, -1));
            return new RecyclerView.ViewHolder(tile) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout tile = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) tile.getChildAt(0);
            TextView mark = (TextView) tile.getChildAt(1);
            if (hasCamera() && position == 0) {
                image.setImageDrawable(null);
                tile.setBackgroundColor(Color.DKGRAY);
                mark.setText("拍照");
                tile.setOnClickListener(v -> capture());
                return;
            }
            final File file = images.get(position - (hasCamera() ? 1 : 0));
            int index = picked.indexOf(file.getPath());
            mark.setText(index < 0 ? "" : spec.countable ? String.valueOf(index + 1) : "✓");
            mark.setBackgroundColor(index < 0 ? Color.TRANSPARENT : 0x66000000);
            tile.setBackgroundColor(Color.LTGRAY);
            if (spec.imageEngine != null) {
                int size = (int) (tile.getLayoutParams().width * spec.thumbnailScale);
                spec.imageEngine.loadThumbnail(MatisseActivity.this, Math.max(1, size), image, Uri.fromFile(file));
            }
            tile.setOnClickListener(v -> toggle(file));
        }
    }
}
