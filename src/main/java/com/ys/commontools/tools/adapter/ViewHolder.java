package com.ys.commontools.tools.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * A row holder that finds its child views once and caches them by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ViewHolder text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    public ViewHolder image(int id, int resId) {
        ((ImageView) findViewById(id)).setImageResource(resId);
        return this;
    }

    /** Loads a picture or video file (its first frame) into the ImageView id. */
    public ViewHolder image(int id, File file) {
        ImageView view = (ImageView) findViewById(id);
        Glide.with(view).load(file).into(view);
        return this;
    }
}
