/*
 * Sets up the shared image picker for a single pick, with the camera shown and no cropping.
 * build() then opens the picker grid for a result from the builder's context, which must be an
 * Activity. When the picker returns with request code 1004, each chosen path is kept as-is if its
 * size is below 500 or it contains ".gif". Otherwise the image is compressed to a new file first.
 * The last resulting path is wrapped in a File and handed to the listener. The listener field is
 * read only when the result arrives, and a null listener drops the file. The returned
 * ChoicePhotoHelper holds no state.
 */
package com.privifen.ldx.tool.choicephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.common.baselibrary.activityresult.ActResultRequest;
import com.common.baselibrary.imagepicker.ImagePicker;
import com.common.baselibrary.imagepicker.bean.ImageItem;
import com.common.baselibrary.imagepicker.ui.ImageGridActivity;
import com.privifen.ldx.tool.compresshelper.CompressHelper;
import com.privifen.ldx.tool.compresshelper.FileUtil;
import com.privifen.ldx.tool.imageload.PicassoImageLoader;
import com.privifen.ldx.widge.album.App;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传照片管理器 建造者模式
 */

public class ChoicePhotoHelper {

    /**
     * 建造者
     */
    public static class Builder {

        /**
         * Cast to Activity in build(), so any other kind of Context fails there with a
         * ClassCastException.
         */
        private Context context;

        /**
         * 上传图片后然后压缩图片并回调
         */
        private OnFileCallListener onFileCallListener;   //压缩后的文件地址回调


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setOnFileCallListener(OnFileCallListener onFileCallListener) {

            this.onFileCallListener = onFileCallListener;

            return this;
        }


        /**
         * 构建
         *
         * @return
         */
        public ChoicePhotoHelper build() {

            //图片选择器初始化及设置
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);                        //显示拍照按钮
            imagePicker.setCrop(false);                             //不裁剪
            // Even with a limit of one, the loop below handles several results and keeps only the
            // last path.
            imagePicker.setSelectLimit(1);

            ActResultRequest actResultRequest = new ActResultRequest((Activity) context);
            Intent intent = new Intent(context, ImageGridActivity.class);
            actResultRequest.startForResult(intent, (requestCode, data) -> {
                //1004: 图片选择器返回了选中的图片
                if (requestCode == 1004) {
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                        if (images != null && images.size() > 0) {

                            // Stays empty if no item is processed, which suppresses the callback.
                            String imagePath = "";
                            if (images != null) {
                                for (ImageItem imageItem : images) {
                                    long fileSize = FileUtil.getFileSize(imageItem.path);
                                    //小文件则不需要压缩
                                    if (fileSize < 500) {
                                        imagePath = imageItem.path;
                                    } else if (imageItem.path.contains(".gif")) {
                                        imagePath = imageItem.path;
                                    } else {
                                        // Compression runs inside the result callback, before the
                                        // listener is called, and uses the application-wide
                                        // context rather than the builder's.
                                        File file = CompressHelper.getDefault(App.context).compressToFile(new File(imageItem.path));
                                        String compressFilePath = file.getAbsolutePath();
                                        imagePath = compressFilePath;
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(imagePath)) {
                                if (onFileCallListener != null) {
                                    onFileCallListener.callBackFile(new File(imagePath));
                                }
                            }
                        }
                    }
                }
            });

            // All the work happens through the picker launch above.
            return new ChoicePhotoHelper();
        }


    }


    /**
     * 上传图片后然后压缩图片并回调
     */
    public interface OnFileCallListener {
        void callBackFile(File file);
    }
}
