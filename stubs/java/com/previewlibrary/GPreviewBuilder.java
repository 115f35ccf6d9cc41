/*
 * Stand-in for the preview library (com.previewlibrary.GPreviewBuilder), which no registry serves:
 * opens GPreviewActivity on the given images at the given index.
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {

    public enum IndicatorType { Number }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        ArrayList<String> urls = new ArrayList<>();
        for (IThumbViewInfo info : data) {
            urls.add(info.getUrl());
        }
        intent.putStringArrayListExtra(GPreviewActivity.EXTRA_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.EXTRA_INDEX, index);
        return this;
    }

    /** true: a tap on the image closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.EXTRA_SINGLE_FLING, singleFling);
        return this;
    }

    /** The position is shown as a number, "2/5". */
    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
