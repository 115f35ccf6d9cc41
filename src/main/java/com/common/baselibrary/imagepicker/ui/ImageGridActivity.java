/*
 * Shows the device's pictures from MediaStore in a four-column grid and returns the ones the user
 * picks, or a photo just taken with the camera app. With the EXTRA_TAKE extra it skips the grid
 * and goes straight to the camera. Storage and camera permissions are asked for at runtime, and
 * their replies call loadImages or takePicture again. Every path that returns pictures goes
 * through returnItems, which sets the result and finishes.
 */
package com.common.baselibrary.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.R;
import com.common.baselibrary.imagepicker.ImagePicker;
import com.common.baselibrary.imagepicker.bean.ImageItem;
import com.common.baselibrary.imagepicker.view.GridSpacingItemDecoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture picker: a grid of the device's pictures, newest first, with a take-photo cell first
 * when ImagePicker shows the camera. In multi mode taps mark up to the select limit and the done
 * button returns them; in single mode a tap returns that picture; a photo taken returns at once.
 * The result is ImagePicker.RESULT_CODE_ITEMS with the ImageItems under EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends Activity {

    /**
     * Request code of the camera intent; onActivityResult ignores any other code.
     */
    private static final int REQUEST_CAMERA = 1001;
    /**
     * These two codes tell the permission replies apart in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    /**
     * Columns of the grid; also passed to the spacing decoration and used to size each square
     * cell.
     */
    private static final int SPAN = 4;

    private final ImagePicker picker = ImagePicker.getInstance();
    /**
     * Picture paths in query order, newest first; adapter position p maps to images[p - offset()].
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Marked pictures in tap order, at most one per path; they are returned in this order.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView doneView;
    /**
     * In this mode no layout is created, so every failure has to finish the activity.
     */
    private boolean takeOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takeOnly = getIntent().getBooleanExtra(ImagePicker.EXTRA_TAKE, false);
        if (takeOnly) {
            // Only on first creation, so that a recreated activity does not launch the camera a
            // second time.
            if (savedInstanceState == null) {
                takePicture();
            }
            return;
        }
        setContentView(R.layout.activity_image_grid);
        initView();
        // Below API 23 permissions are granted at install, so the pictures load at once.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        } else {
            loadImages();
        }
    }

    private void initView() {
        findViewById(R.id.pickerBack).setOnClickListener(v -> finish());
        doneView = findViewById(R.id.pickerDone);
        doneView.setOnClickListener(v -> {
            // The button is also disabled while nothing is marked; this check keeps an empty list
            // from being returned.
            if (!selected.isEmpty()) {
                returnItems(selected);
            }
        });
        doneView.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);

        RecyclerView grid = findViewById(R.id.pickerGrid);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN));
        // Gaps of 2 dp between cells and none at the outer edges; at density 3 that is 6 px.
        grid.addItemDecoration(new GridSpacingItemDecoration(SPAN, (int) (2 * getResources().getDisplayMetrics().density), false));
        grid.setAdapter(adapter = new GridAdapter());
        // Sets the first label and the disabled look before any tap.
        updateDone();
    }

    private void updateDone() {
        // The label is formatted with the marked count and the limit, for example 2 and 9, and is
        // dimmed to half opacity while empty.
        doneView.setText(getString(R.string.picker_done, selected.size(), picker.getSelectLimit()));
        doneView.setEnabled(!selected.isEmpty());
        doneView.setAlpha(selected.isEmpty() ? 0.5f : 1f);
    }

    private void loadImages() {
        // Clearing first lets the method run again after the storage permission is granted without
        // duplicating paths.
        images.clear();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // Only the file path column is read; a null cursor leaves the list empty, and rows
            // with a null path are skipped.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(path);
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths so the grid always matches the list.
        adapter.notifyDataSetChanged();
    }

    private void takePicture() {
        // Android refuses ACTION_IMAGE_CAPTURE from an app that declares CAMERA but lacks the
        // grant, so the permission is asked for only in that case; the reply calls this method
        // again.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && declares(Manifest.permission.CAMERA)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No app handles the capture intent; take-only mode has no grid to fall back to, so it
        // closes.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            if (takeOnly) {
                finish();
            }
            return;
        }
        // No output file is passed, so the camera app returns only a small bitmap in the data
        // extra, which onActivityResult reads.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** A camera permission only needs asking for when the manifest declares it. */
    private boolean declares(String permission) {
        try {
            // Reads the permissions this package requests in its manifest; a missing package or a
            // null list counts as not declared.
            String[] requested = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String p : requested) {
                    if (permission.equals(p)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as when the request is interrupted, counts as a denial.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_PERMISSION_STORAGE && granted) {
            loadImages();
        } else if (requestCode == REQUEST_PERMISSION_CAMERA && granted) {
            takePicture();
        } else {
            Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
            if (takeOnly) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // A cancelled capture, a missing intent or missing extras all give null.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo != null) {
            // Named by the current time in the app cache, then compressed as JPEG at quality 90.
            File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                ArrayList<ImageItem> items = new ArrayList<>();
                items.add(new ImageItem(file.getAbsolutePath()));
                returnItems(items);
                // returnItems has already finished the activity; returning skips the take-only
                // finish below.
                return;
            } catch (IOException e) {
                Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            }
        }
        // After a cancel or a failed save, take-only mode closes with no result set, while the
        // grid stays open.
        if (takeOnly) {
            finish();
        }
    }

    private void returnItems(ArrayList<ImageItem> items) {
        // The result code is RESULT_CODE_ITEMS, not RESULT_OK, so callers must compare against it.
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /**
     * Linear search by path, giving -1 when the path is not marked.
     */
    private int indexOfSelected(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void onImageClick(String path, int adapterPosition) {
        // Single mode returns the tapped picture at once, without marking it.
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(new ImageItem(path));
            returnItems(items);
            return;
        }
        int index = indexOfSelected(path);
        // Unmarking is checked first, so a marked picture can still be removed when the limit is
        // full; with limit 9 and 9 marked, a tap on a tenth picture only shows the toast.
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(new ImageItem(path));
        }
        // Redraws only this cell's mark, then the done label.
        adapter.notifyItemChanged(adapterPosition);
        updateDone();
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * 1 when the camera cell takes position 0, else 0; it is read on each call, so it follows
         * the current ImagePicker setting.
         */
        private int offset() {
            return picker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return images.size() + offset();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Side of the square cell: the grid's width split among the columns, for example 1080
            // / 4 = 270 px, or the screen width when the grid is not measured yet.
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / SPAN : getResources().getDisplayMetrics().widthPixels / SPAN;
            View cell;
            if (viewType == 0) {
                TextView camera = new TextView(parent.getContext());
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.parseColor("#555555"));
                // The camera cell's click is set once here, because binding skips that type.
                camera.setOnClickListener(v -> takePicture());
                cell = camera;
            } else {
                FrameLayout frame = new FrameLayout(parent.getContext());
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.parseColor("#DDDDDD"));
                frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(parent.getContext());
                mark.setGravity(Gravity.CENTER);
                mark.setTextColor(Color.WHITE);
                frame.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell = frame;
            }
            // The width fills the column; the height makes the cell square and is read back when
            // binding.
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the cell.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                return;
            }
            // With the camera cell shown, position 1 is images[0].
            String path = images.get(position - offset());
            FrameLayout frame = (FrameLayout) holder.itemView;
            // Child 0 is the picture and child 1 the mark, in the order onCreateViewHolder added
            // them.
            ImageView image = (ImageView) frame.getChildAt(0);
            TextView mark = (TextView) frame.getChildAt(1);
            // Without a loader the cell keeps its grey background.
            if (picker.getImageLoader() != null) {
                int size = holder.itemView.getLayoutParams().height;
                picker.getImageLoader().displayImage(ImageGridActivity.this, path, image, size, size);
            }
            boolean checked = indexOfSelected(path) >= 0;
            // A marked cell shows a check over a translucent dark layer; an unmarked one is
            // cleared, since holders are reused.
            mark.setText(checked ? "✓" : null);
            mark.setBackgroundColor(checked ? Color.parseColor("#88000000") : Color.TRANSPARENT);
            // The position is read at click time, because the one bound here can go stale.
            holder.itemView.setOnClickListener(v -> onImageClick(path, holder.getAdapterPosition()));
        }
    }
}
