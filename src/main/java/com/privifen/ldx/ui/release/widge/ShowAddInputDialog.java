/*
 * A BottomSheetDialog whose Builder inflates video_show_add_layout and sets it as content, using
 * the ActionSheetDialogStyle theme. Each build() call creates a new dialog with a freshly inflated
 * view. Builder.show() builds and shows one without returning it, so the caller keeps no handle to
 * dismiss that dialog later.
 */
package com.privifen.ldx.ui.release.widge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privifen.ldx.R;

public class ShowAddInputDialog extends BottomSheetDialog {
    public ShowAddInputDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ShowAddInputDialog build() {
            ShowAddInputDialog dialog = new ShowAddInputDialog(context, R.style.ActionSheetDialogStyle);
            View _view = LayoutInflater.from(context).inflate(R.layout.video_show_add_layout, null);
            dialog.setContentView(_view);
            return dialog;
        }

        public void show() {
            build().show();
        }
    }
}
