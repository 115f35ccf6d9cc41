/*
 * Turns each string into a full-height video player row and sets up the player with the string as
 * its source.
 */
package com.privifen.ldx.adepter;

import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.ys.videolibrary.videoview.MyJzvdStdVideo;

public class VideoRvAdepter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VideoRvAdepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Setting the height to MATCH_PARENT makes each row fill the list, so one video takes the
        // whole screen.
        helper.itemView.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
        MyJzvdStdVideo jzvdStd = helper.getView(R.id.videoView);
        jzvdStd.setUp(item,
                "",
                0);
        // Only the row at layout position 0 starts playback when it is bound; the other rows wait
        // to be started.
        if (helper.getLayoutPosition()==0){
            jzvdStd.startVideo();
        }

    }

}
