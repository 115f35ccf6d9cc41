/*
 * Empty-state placeholder that inflates its layout into itself from every constructor, so it looks
 * the same whether built in code or from XML.
 */
package com.privifen.ldx.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privifen.ldx.R;

public class BaseEmptyView extends FrameLayout {
    private TextView linkTv;

    public BaseEmptyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BaseEmptyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseEmptyView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // With attachToRoot true this FrameLayout becomes the parent of the inflated content, so
        // no separate addView call is needed.
        LayoutInflater.from(context).inflate(R.layout.empty_new_view_layout, this, true);

    }
}
