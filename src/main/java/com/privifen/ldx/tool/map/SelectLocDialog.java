/*
 * Shows a bottom-anchored dialog with two location choices and a cancel row, forwarding each
 * choice to an optional MapChoiceListener. onCreate inflates the layout, fixes the window full
 * width at the bottom with its animation, then wires the clicks. The listener is read only at
 * click time, so it can be set before or after the dialog is shown. Cancel and the root view
 * dismiss the dialog, while the two choices leave it open for the listener to handle.
 */
package com.privifen.ldx.tool.map;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.privifen.ldx.R;

public class SelectLocDialog extends Dialog implements View.OnClickListener{


    private Context context;

    private RelativeLayout current_location_rela,select_map_rela,cance_rela,root;

    /**
     * Optional; while it is null, the two choice rows do nothing.
     */
    private MapChoiceListener mapChoiceListener = null;

    public SelectLocDialog( Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setMapChoiceListener(MapChoiceListener listener) {
        this.mapChoiceListener = listener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location);


        this.getWindow().setWindowAnimations(R.style.BottomWindowAnimation);
        this.getWindow().setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getContext().getResources().getDisplayMetrics();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        initView();
        // Touches outside the window do not dismiss; a tap on the root view inside the layout
        // does.
        setCanceledOnTouchOutside(false);
    }


    private void initView(){
        current_location_rela = findViewById(R.id.current_location_rela);
        select_map_rela = findViewById(R.id.select_map_rela);
        cance_rela = findViewById(R.id.cance_rela);
        root = findViewById(R.id.root);

        current_location_rela.setOnClickListener(this);
        select_map_rela.setOnClickListener(this);
        cance_rela.setOnClickListener(this);
        root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.current_location_rela:

                if (mapChoiceListener != null) {
                    mapChoiceListener.current_location_rela();
                }

                break;
            case R.id.select_map_rela:

                if (mapChoiceListener != null) {
                    mapChoiceListener.select_map_rela();
                }
                break;

            case R.id.cance_rela:
                dismiss();
                break;
            // A tap on root that no option row handles lands here and closes the dialog.
            case R.id.root:
                dismiss();
                break;


        }

    }


    /**
     * One callback per choice row, called from onClick on the main thread.
     */
    public interface MapChoiceListener {
        void current_location_rela();
        void select_map_rela();
    }
}
