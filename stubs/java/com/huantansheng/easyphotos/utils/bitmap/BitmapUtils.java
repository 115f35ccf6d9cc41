/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos.utils.bitmap.BitmapUtils), which no registry
 * serves: draws a view into a bitmap of its size.
 */
package com.huantansheng.easyphotos.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap createBitmapFromView(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
