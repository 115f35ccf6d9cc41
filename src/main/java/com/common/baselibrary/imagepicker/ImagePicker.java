package com.common.baselibrary.imagepicker;

import com.common.baselibrary.imagepicker.loader.ImageLoader;

/**
 * The picture picker's settings, read by ImageGridActivity when it opens. The activity returns
 * the result code RESULT_CODE_ITEMS with an ArrayList of ImageItem under EXTRA_RESULT_ITEMS;
 * started with the boolean extra EXTRA_TAKE it opens the camera at once.
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_TAKE = "TAKE";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean showCamera = true;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** Multi mode: taps mark pictures and a done button returns them; else a tap returns one picture. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** Puts a take-photo cell first in the grid. */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** Cropping is not offered (the callers turn it off): pictures come back as they are. */
    public void setCrop(boolean crop) {
    }
}
