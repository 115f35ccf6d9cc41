package com.privifen.ldx.ui.video.widget.controller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Controller of a full-screen feed video: no bars of its own (the page's TikTokView shows the
 * state); a tap on the video toggles play and pause.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        setOnClickListener(v -> togglePlay());
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
