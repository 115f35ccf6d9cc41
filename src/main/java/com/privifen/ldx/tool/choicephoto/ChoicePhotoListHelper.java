/*
 * Ties a RecyclerView of picked images to the shared image picker. build() sets a four-column
 * vertical grid, installs the supplied adapter and a touch listener, and leaves the picker in
 * multi-select mode with the camera shown and no cropping. Tapping a cell whose view type is 1
 * opens a two-option dialog (camera or album). It then launches the picker grid with a select
 * limit of albumMax minus the paths already in albumList. Tapping any other cell removes that
 * entry from albumList. Picked paths are compressed unless small or GIF, appended to albumList,
 * and the adapter is then notified. The context must be an Activity, and the RecyclerView, adapter
 * and albumMax must be set before build().
 */
package com.privifen.ldx.tool.choicephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.activityresult.ActResultRequest;
import com.common.baselibrary.imagepicker.ImagePicker;
import com.common.baselibrary.imagepicker.bean.ImageItem;
import com.common.baselibrary.imagepicker.ui.ImageGridActivity;
import com.privifen.ldx.R;
import com.privifen.ldx.album.albumadepter.BaseRecyclerViewAdapter;
import com.privifen.ldx.album.albumadepter.onlistener.RecyclerItemClickListener;
import com.privifen.ldx.widge.album.App;
import com.privifen.ldx.tool.compresshelper.CompressHelper;
import com.privifen.ldx.tool.compresshelper.FileUtil;
import com.privifen.ldx.tool.imageload.PicassoImageLoader;
import com.ys.commontools.tools.dialog.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/******************
 * 说明：上传照片管理器 建造者模式
 */

public class ChoicePhotoListHelper {

    /**
     * 建造者
     */
    public static class Builder {

        /**
         * Cast to Activity for the dialog and for each result request, so it must be an Activity.
         */
        private Context context;
        private RecyclerView recyclerView;  //显示图片的可滚动View
        /**
         * 多图片上传Adapter 共用Adapter
         */
        private BaseRecyclerViewAdapter baseRecyclerViewAdapter;
        /**
         * 相册列表
         */
        private List<String> albumList;
        /**
         * 限制上传图片数量
         */
        private int albumMax;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setBaseRecyclerViewAdapter(BaseRecyclerViewAdapter baseRecyclerViewAdapter) {

            this.baseRecyclerViewAdapter = baseRecyclerViewAdapter;

            return this;
        }


        public Builder setAlbumMax(int albumMax) {

            // Upper bound for the whole list. Each picker launch is limited to albumMax minus the
            // current list size.
            this.albumMax = albumMax;

            return this;
        }

        public Builder setAlbumList(List<String> albumList) {

            // The list is kept by reference and changed in place: picked paths are appended and
            // tapped entries removed, so the caller sees every change.
            this.albumList = albumList;

            return this;
        }


        public Builder setRecyclerView(RecyclerView recyclerView) {

            this.recyclerView = recyclerView;

            return this;
        }

        /**
         * 处理上传图片对话框
         *
         * @param context
         * @param listener
         * @return
         */
        private SelectDialog showDialog(Context context, SelectDialog.SelectDialogListener listener, List<String> names) {
            SelectDialog dialog = new SelectDialog((Activity) context, R.style.transparentFrameWindowStyle, listener, names);
            // The dialog is not shown while the activity is finishing, but the dialog object is
            // still returned.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
            return dialog;
        }


        /**
         * 处理相册结果
         */
        public static void handResult(BaseRecyclerViewAdapter baseRecyclerViewAdapter, List<String> albumList, int requestCode, Intent data) {

            //1004: 图片选择器返回了选中的图片
            if (requestCode == 1004) {
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                    // A missing or empty result leaves both the list and the adapter untouched.
                    if (images != null && images.size() > 0) {

                        ArrayList<ImageItem> images1 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (images1 != null) {
                            for (ImageItem imageItem : images1) {
                                // Same rule as the single-photo helper. A size below 500 or a path
                                // containing ".gif" keeps the original path, and anything else is
                                // compressed to a new file first.
                                long fileSize = FileUtil.getFileSize(imageItem.path);

                                //小文件则不需要压缩
                                if (fileSize < 500) {
                                    albumList.add(imageItem.path);
                                } else if (imageItem.path.contains(".gif")) {
                                    albumList.add(imageItem.path);
                                } else {
                                    File file = CompressHelper.getDefault(App.context).compressToFile(new File(imageItem.path));
                                    String compressFilePath = file.getAbsolutePath();

                                    albumList.add(compressFilePath);
                                }

                            }
                        }

                        // One refresh after all paths are added, rather than one per item.
                        baseRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        }


        /**
         * 构建
         *
         * @return
         */
        public ChoicePhotoListHelper build() {

            //图片选择器初始化及设置
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new PicassoImageLoader());//设置图片加载器
            imagePicker.setShowCamera(true);    //显示拍照按钮
            imagePicker.setCrop(false);        //不裁剪

            // Four columns, laid out vertically.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(baseRecyclerViewAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);

            // Initial limit only. It is overwritten before each launch with the room left in the
            // list.
            imagePicker.setSelectLimit(albumMax);
            imagePicker.setMultiMode(true);

            List<String> names = new ArrayList<>();
            // Option order matters: index 0 (拍照) and index 1 (相册) map to the which cases below.
            names.add("拍照");
            names.add("相册");

            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, (view, position) -> {
                //1: 添加图片的条目
                if (baseRecyclerViewAdapter.getItemViewType(position) == 1) {
                    //相册
                    showDialog(context, (dialog, view12, which, data) -> {
                        switch (which) {
                            case 0:
                                //动态设置每次允许个数 个数为最大减去已经有的个数
                                ImagePicker.getInstance().setSelectLimit(albumMax - albumList.size());
                                //选择相册并拍照
                                Intent intent = new Intent(context, ImageGridActivity.class);
                                // The TAKE extra is the only difference from the album option
                                // below.
                                intent.putExtra("TAKE", true);
                                ActResultRequest actResultRequest = new ActResultRequest((Activity) context);
                                actResultRequest.startForResult(intent, (requestCode, data1) -> {
                                    // Results go through handResult, which appends to the same
                                    // list and refreshes the adapter.
                                    handResult(baseRecyclerViewAdapter, albumList, requestCode, data1);
                                });
                                break;
                            case 1:

                                //动态设置每次允许个数 个数为最大减去已经有的个数
                                ImagePicker.getInstance().setSelectLimit(albumMax - albumList.size());

                                //选择相册
                                Intent intent1 = new Intent(context, ImageGridActivity.class);
                                ActResultRequest actResultRequest1 = new ActResultRequest((Activity) context);
                                actResultRequest1.startForResult(intent1, (requestCode, data12) -> {
                                    handResult(baseRecyclerViewAdapter, albumList, requestCode, data12);
                                });

                                break;
                        }

                    }, names);

                } else {
                    //已选择的,点击则删除
                    albumList.remove(position);
                    // Notifying the whole adapter after removing by position keeps the grid in
                    // step with albumList.
                    baseRecyclerViewAdapter.notifyDataSetChanged();
                }
            }));

            // The returned helper holds no state. The listeners installed above do the work.
            return new ChoicePhotoListHelper();
        }


    }

}
