package com.im.mybanner;

public interface OnBannerListener {

    /** position is the index of the tapped picture in the list given to Banner.setImages. */
    void onBannerClick(int position);
}
