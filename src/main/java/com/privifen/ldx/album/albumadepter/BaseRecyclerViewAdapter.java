package com.privifen.ldx.album.albumadepter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the photo-list adapters that ChoicePhotoListHelper drives: view type 1 is the
 * "add photo" cell, any other type a picked photo.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
