package com.privifen.ldx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privifen.ldx.R;

/**
 * Shown instead of the goods picker to a user without the right to carry goods: says so; either
 * button closes it.
 */
public class TakeGoodsPromoteDialog {

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Dialog build() {
            // Reuses the two-button layout with its title replaced by a fixed string resource.
            // Unlike DeleteDialog, no window width is set, so the style and the layout decide the
            // size.
            View layout = LayoutInflater.from(context).inflate(R.layout.login_out_layout, null);
            ((TextView) layout.findViewById(R.id.tvTitle)).setText(R.string.take_goods_promote);
            // Each build makes a new plain Dialog; the builder keeps no reference to it.
            Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            dialog.setContentView(layout);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
            layout.findViewById(R.id.updateCance).setOnClickListener(v -> dialog.dismiss());
            // Confirm does the same as cancel, so no choice is reported anywhere.
            layout.findViewById(R.id.updateOk).setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }

        public void show() {
            build().show();
        }
    }
}
