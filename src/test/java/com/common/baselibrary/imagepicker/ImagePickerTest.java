package com.common.baselibrary.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.imagepicker.bean.ImageItem;
import com.common.baselibrary.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

/** The picker as ChoicePhotoHelper / ChoicePhotoListHelper start it and read its result. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /** The device's pictures, newest first. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"}) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static TextView findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<ImageItem> result(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1004, shadow.getResultCode());
        return (ArrayList<ImageItem>) shadow.getResultIntent().getSerializableExtra("extra_result_items");
    }

    @Test
    public void returnsThePickedPicturesUpToTheLimit() {
        Robolectric.buildContentProvider(Pictures.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagePicker picker = ImagePicker.getInstance();
        picker.setShowCamera(true);
        picker.setCrop(false);
        picker.setMultiMode(true);
        picker.setSelectLimit(2);

        Activity activity = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = findGrid(activity.getWindow().getDecorView());
        assertEquals(4, grid.getAdapter().getItemCount());
        // Cell 0 takes a photo; pictures follow. The third pick is over the limit and is refused.
        grid.getChildAt(3).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findText(activity.getWindow().getDecorView(), "完成").performClick();

        ArrayList<ImageItem> items = result(activity);
        assertEquals(2, items.size());
        assertEquals("/sdcard/c.jpg", items.get(0).path);
        assertEquals("/sdcard/a.jpg", items.get(1).path);
    }

    private static ResolveInfo camera() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "camera";
        info.activityInfo.name = "Camera";
        return info;
    }

    private static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void takeOpensTheCameraAndReturnsThePhoto() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(capture, camera());
        Activity activity = Robolectric.buildActivity(ImageGridActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageGridActivity.class).putExtra("TAKE", true)).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

        ArrayList<ImageItem> items = result(activity);
        assertEquals(1, items.size());
        assertTrue(new File(items.get(0).path).length() > 0);
    }
}
