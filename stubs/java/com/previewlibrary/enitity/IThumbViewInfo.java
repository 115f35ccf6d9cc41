package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * Stand-in for the image preview library's thumbnail-info type (com.previewlibrary, not served):
 * one image to preview, with the on-screen rectangle of its thumbnail.
 */
public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    Rect getBounds();
}
