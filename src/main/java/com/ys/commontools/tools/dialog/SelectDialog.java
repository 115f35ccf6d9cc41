/*
 * Builds a dialog in code that sits at the bottom of the screen: a white ListView of the given
 * names over a grey background, with a separate cancel row below it. Item clicks reach
 * onItemClick, which passes the ListView's own arguments to the optional SelectDialogListener and
 * then dismisses. The cancel row and touches outside the dialog only dismiss it. The view tree is
 * built in onCreate, so the names list is read when the dialog is first created, not in the
 * constructor.
 */
package com.ys.commontools.tools.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom sheet listing names with a cancel row under them; tapping a name hands its position
 * to the listener and closes the sheet.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Receives the ListView's click arguments unchanged, so position is an index into names.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final SelectDialogListener listener;
    private final List<String> names;

    /**
     * The activity is recorded as owner so getOwnerActivity returns it; theme goes straight to
     * Dialog.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.listener = listener;
        this.names = names;
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 14dp converted to pixels, truncated; e.g. density 3 gives 42. It pads the cancel row,
        // and half of it is the gap above that row.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        // Anonymous subclass only to restyle the stock simple_list_item_1 TextView: centred text
        // in a dark colour.
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.parseColor("#333333"));
                return view;
            }
        });
        list.setOnItemClickListener(this);
        root.addView(list);

        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(16);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap lets the grey root background show as a strip between the list and the cancel
        // row.
        lp.topMargin = pad / 2;
        root.addView(cancel, lp);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with a MATCH_PARENT width makes the window a full-width sheet along
            // the bottom edge. getWindow can return null, hence the check.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
        // Dismisses after the listener returns, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }
}
