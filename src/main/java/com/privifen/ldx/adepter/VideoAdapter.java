/*
 * Adapter over a list of strings that inflates item_video rows and keeps each row's controller and
 * cover views in a VideoViewHolder. The data is supplied at construction through BaseRvAdapter and
 * can be extended with addData.
 */
package com.privifen.ldx.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privifen.ldx.R;
import com.privifen.ldx.base.BaseRvViewHolder;
import com.privifen.ldx.video.widge.view.ControllerView;

import java.util.List;

public class VideoAdapter extends BaseRvAdapter<String, VideoAdapter.VideoViewHolder> {


    public VideoAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Nothing is bound per position, so a row keeps whatever state its views already hold.
     */
    @Override
    protected void onBindData(VideoViewHolder holder, String itemData, int position) {

    }


    /**
     * Appends to the inherited list and refreshes every row, rather than notifying only the
     * inserted range.
     */
    public void addData(List<String> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    public class VideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.controller)
        ControllerView controllerView;
        @BindView(R.id.iv_cover)
        ImageView ivCover;


        public VideoViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds VideoAdapter$VideoViewHolder_ViewBinding by name and fills
            // controllerView and ivCover. The fields are package-private so that class can assign
            // them.
            ButterKnife.bind(this, view);
        }


    }
}
