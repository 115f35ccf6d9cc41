package com.previewlibrary.enitity;

/**
 * Stand-in for the image preview library's thumbnail-info type (com.previewlibrary, not served):
 * one image to preview.
 */
public interface IThumbViewInfo {

    String getUrl();
}
