/*
 * Holds the menu's cancel row: it finds the title view and sets its fixed label once, when the
 * holder is built.
 */
package com.privifen.ldx.widge.video.bottomdialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.R;

class CancelHolder extends RecyclerView.ViewHolder {
    TextView tvTitle;

    public CancelHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvTitle.setText("取消");
    }
}
