package com.privifen.ldx.widge.video.bottomdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.R;

/**
 * Holds one menu row: its icon, its text and the divider under it.
 */
class NormalHolder extends RecyclerView.ViewHolder {
    TextView tvTitle;
    ImageView ivIcon;
    View line;

    public NormalHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        line = itemView.findViewById(R.id.line);
    }
}
