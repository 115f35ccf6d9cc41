/*
 * Shows a list of caller items as a bottom-anchored, full-width dialog and reports which item the
 * user picked. The Builder converts the caller's data into MenuBean rows, and DropdownMenuAdapter
 * renders them with a trailing cancel row. A tap on any row dismisses the dialog, and a tap on an
 * item row then passes the original data object and its index to the caller's listener. The
 * converted list and the data list share indices, so an adapter position maps straight back to the
 * data item.
 */
package com.privifen.ldx.widge.video.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.R;
import com.ys.commontools.tools.ArrayUtils;
import com.common.baselibrary.interfaces.ContentConverter;

import java.util.List;

/**
 * 底部菜单对话框
 */
public class BottomMenuDialog extends Dialog {


    /**
     * Private, so instances come only from Builder.create, which supplies the bottom-in theme.
     */
    private BottomMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Docks the window to the bottom edge, makes it match the screen width, and lets its height
     * wrap the menu rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }


    /**
     * Collects the data list and listeners, then builds the dialog; T is the caller's item type,
     * which is handed back on click.
     */
    public static class Builder<T> {
        private Context mContext;

        private BottomMenuDialog mDialog;

        private DialogInterface.OnDismissListener mOnDismissListener;

        private OnItemClickListener<T> mOnItemClickListener;

        /**
         * Kept parallel to mMenuBeanList: element i of one describes element i of the other, so a
         * row position indexes both.
         */
        private List<T> mDataList;

        private List<MenuBean> mMenuBeanList;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Converts each element through the converter to build the rows; call this before create,
         * because the adapter and the click handler read both lists.
         */
        public Builder<T> setDataList(List<T> dataList,
                                             ContentConverter<MenuBean, T> converter) {
            mDataList = dataList;
            mMenuBeanList = ArrayUtils.listToList(mDataList, converter);
            return this;
        }

        public Builder<T> setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
            return this;
        }

        public Builder<T> setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        public BottomMenuDialog create() {
            // Each call builds a fresh dialog and replaces mDialog.
            mDialog = new BottomMenuDialog(mContext, R.style.CustomDialog_BottomIn);
            mDialog.setContentView(R.layout.dialog_bottom_menu);
            final RecyclerView recyclerView = (RecyclerView) mDialog.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            DropdownMenuAdapter adapter = new DropdownMenuAdapter(mContext, mMenuBeanList);
            // The cancel row is always on, so the adapter shows size + 1 rows, with the cancel row
            // at index size.
            adapter.setNeedCancelButton(true);
            adapter.setOnItemClickListener(new DropdownMenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Dismisses first, so the dialog closes whether or not a listener is set; item
                    // positions 0..size-1 are valid indices into mDataList.
                    mDialog.dismiss();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mDataList.get(position), position);
                    }
                }

                @Override
                public void onCancelButton() {
                    mDialog.dismiss();
                }
            });
            recyclerView.setAdapter(adapter);
            // Only set when given; it also fires after item and cancel taps, because both of them
            // call dismiss.
            if (mOnDismissListener != null) {
                mDialog.setOnDismissListener(mOnDismissListener);
            }
            return mDialog;
        }

        /**
         * Builds the dialog only on the first call; later calls reuse it, so setters called after
         * the first show don't change it.
         */
        public void show() {
            if (mDialog == null) {
                create();
            }
            mDialog.show();
        }

        /**
         * Receives the original data element rather than its MenuBean, together with its row
         * index.
         */
        public interface OnItemClickListener<T> {
            void onItemClick(T data, int position);
        }
    }
}
