/*
 * Opens a full-screen preview of images shown as thumbnails in a RecyclerView, recording where
 * each thumbnail sits on screen so the preview can start from it. A list of URLs is first wrapped
 * into UserViewInfo objects. Each item's global rectangle is then measured from the first visible
 * adapter position onward, and GPreviewBuilder is started at the chosen index. getInstance hands
 * out one shared, lazily created instance.
 */
package com.privifen.ldx.tool.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.privifen.ldx.tool.imagepreview.bean.UserViewInfo;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewManager {
    private static ImagePreviewManager imagePreviewManager;

    /**
     * Creates the manager on the first call; later calls return the same object.
     */
    public static ImagePreviewManager getInstance(){
        if (imagePreviewManager == null) {
            synchronized (ImagePreviewManager.class) {
                if (imagePreviewManager == null) {
                    imagePreviewManager = new ImagePreviewManager();
                }
            }
        }
        return imagePreviewManager;
    }


    /**
     * 查看大图(传入图片链接集合)
     *
     * @param context   上下文
     * @param imageList 图片链接集合
     * @param lm        LinearLayoutManager
     * @param imgId     图片id
     * @param position  第几张图片(从零开始)
     */
    public void BrowerseImageListString(Context context, List<String> imageList, LinearLayoutManager lm, int imgId, int position) {
        // Keeps the list order, so position still points at the same image after wrapping.
        List<UserViewInfo> infos = new ArrayList<>();
        for (String str : imageList) {
            infos.add(new UserViewInfo(str));
        }
        // Bounds are measured from the first visible adapter position, so lm must be the layout
        // manager that actually lays out these thumbnails.
        BrowerseImageList(context, lm.findFirstVisibleItemPosition(), infos, lm, imgId, position);
    }


    /**
     * 查看大图(传入数据此时数据为UserViewInfo)
     *
     * @param context  上下文
     * @param count    lm.findFirstVisibleItemPosition()
     * @param infos    数据
     * @param id       图片id
     * @param position 第几张图片(从零开始)
     */
    public void BrowerseImageList(Context context, int count, List<UserViewInfo> infos, LinearLayoutManager lm, int id, int position) {
        // Bounds are filled in before start so that infos carries them when it is handed to the
        // preview; position picks the image shown first.
        computeBoundsBackward(count, infos, lm, id);
        //start 开始预览   context必须是 activity 不能是 application
        GPreviewBuilder.from((Activity) context)
                .setData(infos)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    private void computeBoundsBackward(int firstCompletelyVisiblePos, List<UserViewInfo> datas, LinearLayoutManager lm, int id) {
        // Example: with first visible position 3 in a list of 10, items 3 to 9 get bounds and
        // items 0 to 2 keep whatever they had; an item with no laid-out view gets an empty Rect.
        for (int i = firstCompletelyVisiblePos; i < datas.size(); i++) {
            View itemView = lm.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                // id must name an ImageView inside every item view, or this cast fails.
                ImageView thumbView = (ImageView) itemView.findViewById(id);
                thumbView.getGlobalVisibleRect(bounds);
            }
            datas.get(i).setBounds(bounds);

        }
    }
}
