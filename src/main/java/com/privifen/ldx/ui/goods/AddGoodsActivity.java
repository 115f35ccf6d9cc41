/*
 * Lets the user pick one product from a list loaded through the presenter, then either send it
 * back to whoever opened this screen or delete it. beforeSetView registers for EventBus, sets up
 * the title and list, then requests the list. The success callback fills the adapter and shows or
 * hides the bottom bar. Tapping a row makes it the only selected item. The right-hand title button
 * toggles isEdit, which decides whether the confirm button deletes the selection or posts a
 * ReleaseGoodsEventBean and closes. A successful delete, or an ADDGOODSSTORESUCCESS event, reloads
 * the list.
 */
package com.privifen.ldx.ui.goods;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.MyShowStoreListBean;
import com.privifen.ldx.bean.ReleaseGoodsEventBean;
import com.privifen.ldx.dialog.DeleteDialog;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.goods.adepter.GoodsRvAdepter;
import com.privifen.ldx.ui.goods.constract.AddGoodsConstract;
import com.privifen.ldx.ui.goods.presenter.AddGoodsPresenter;
import com.privifen.ldx.widge.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加商品
 */
public class AddGoodsActivity extends BaseMvpActivity<AddGoodsConstract.AddGoodsView,AddGoodsPresenter> implements AddGoodsConstract.AddGoodsView {
    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;
    private GoodsRvAdepter goodsRvAdepter;
    @BindView(R.id.choiceReal)
    RelativeLayout choiceReal;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.sureTv)
    TextView sureTv;
    /**
     * When true, the confirm button deletes the selection instead of returning it. tvRight flips
     * it and the ADDGOODSSTORESUCCESS reload sets it back to false.
     */
    private boolean isEdit = false   ;
    @BindView(R.id.countTv)
    TextView countTv;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_goods2;
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // initView must run before the request so the adapter already exists when
        // getMyShowStoreListSuccess fills it.
        initView();
        getPresenter().getMyShowStoreList(new HashMap<String, Object>());

    }

    @Override
    protected AddGoodsPresenter createPresenter() {
        return new AddGoodsPresenter();
    }

    private void initView() {
        // Matched by the unregister in onDestroy; without this registration the
        // ADDGOODSSTORESUCCESS reload would never arrive.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .init();
        TextView title = findViewById(R.id.title_text);
        title.setText("添加商品");
        findViewById(R.id.ll_raight_text).setVisibility(View.VISIBLE);
        tvRight.setText("管理");
        initRv();
    }
    @OnClick(R.id.ll_back)
    public void ll_back(){
        finish();
    }

    /**
     * 商品列表
     */
    private void initRv() {
        goodsRvAdepter = new GoodsRvAdepter(R.layout.horizontal_slide_item);
        rv_goods_list.setLayoutManager(new LinearLayoutManager(AddGoodsActivity.this));
        rv_goods_list.setAdapter(goodsRvAdepter);
        goodsRvAdepter.bindToRecyclerView(rv_goods_list);
        // Child taps use the row's own data: the slide view asks to delete that row by its
        // store_goods_id, and the store name opens a web page with its supplier_id.
        goodsRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            MyShowStoreListBean.DataBean dataBean = goodsRvAdepter.getData().get(position);
            if(view.getId()==R.id.slide){
                deleteGoods(dataBean.getStore_goods_id()+"");
            }
            if(view.getId()==R.id.storeNameTv){
                CommonWebViewActivity.startActivity(AddGoodsActivity.this,"店铺", String.valueOf(dataBean.getSupplier_id()));
            }
        });
        // Selection is single: every item is cleared before the tapped one is marked, which is why
        // the count text is fixed at one.
        goodsRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            MyShowStoreListBean.DataBean dataBean = goodsRvAdepter.getData().get(position);
            for (MyShowStoreListBean.DataBean dataBean2:goodsRvAdepter.getData()){
                dataBean2.setSelect(false);
            }
            dataBean.setSelect(true);
            countTv.setText("已选"+1+"件商品");
            // Redraws every row because the previously selected row, wherever it is, has changed
            // too.
            goodsRvAdepter.notifyDataSetChanged();

        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig eventConfig) {
        // Only the add-success event is handled here; it leaves edit mode and reloads so the new
        // entry appears.
        if (eventConfig==EventConfig.ADDGOODSSTORESUCCESS){
            tvRight.setText("管理");
            sureTv.setText("确定");
            isEdit = false;
            getPresenter().getMyShowStoreList(new HashMap<String, Object>());
        }
    }

    @OnClick(R.id.tvRight)
    public void tvRight(){
        // Entering edit mode turns the confirm button into a delete button, and leaving restores
        // it.
        if(!isEdit){
            tvRight.setText("完成");
            sureTv.setText("删除");
            isEdit = true;
        }
        else {
            tvRight.setText("管理");
            sureTv.setText("确定");
            isEdit = false;

        }
    }
    @OnClick(R.id.sureTv)
    public void sureTv(){
        //判断 选择了几件商品
        if(jussageIsChoiceGoods()){
            int count=0;
            String storeGoodsId="";
            String storesId = "";
            int status = 0;
            // The loop keeps the ids and status of the last selected item it meets; after a row
            // tap only one item is selected, so count ends at 1.
            for(MyShowStoreListBean.DataBean dataBean:goodsRvAdepter.getData()){
                if(dataBean.isSelect()){
                    storeGoodsId=""+dataBean.getGoods_id();
                    storesId=""+dataBean.getStore_goods_id();
                   status = dataBean.getStatus();
                   count+=1;
                }
            }
            // Outside edit mode, an item with status 2 is refused with a toast and nothing is
            // posted.
            if(!isEdit){
               if(status==2){
                   ToastToolsHelper.show("该商品已下架,不可选择");
                   return;
               }
            }
            // In edit mode the row is deleted by store_goods_id once the dialog is confirmed;
            // otherwise goods_id and count go to subscribers and the screen closes.
            if(isEdit){
               deleteGoods(storesId);
            }
            else {
                ReleaseGoodsEventBean releaseGoodsEventBean = new ReleaseGoodsEventBean();
                releaseGoodsEventBean.count = count;
                releaseGoodsEventBean.storeGoodsId = storeGoodsId;
                EventBus.getDefault().post(releaseGoodsEventBean);
                AddGoodsActivity.this.finish();
            }
        }
    }
    @Override
    public void getMyShowStoreListSuccess(MyShowStoreListBean bean) {
        // A non-empty result replaces the list and shows the bottom bar. An empty one clears the
        // list, shows EmptyView and hides the bar, so the confirm button can't be reached.
        if(bean.getData().size()>0){
            goodsRvAdepter.setNewData(bean.getData());
            choiceReal.setVisibility(View.VISIBLE);
        }
        else {
            goodsRvAdepter.setNewData(new ArrayList<>());
            goodsRvAdepter.setEmptyView(new EmptyView(AddGoodsActivity.this));
            choiceReal.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyShowStoreListError(String error) {

    }

    @Override
    public void deleteStoreGoodsSuccess() {
        // Resets the count text because the reloaded data replaces every item, and with it the old
        // selection.
        countTv.setText("已选0件商品");
        getPresenter().getMyShowStoreList(new HashMap<String, Object>());
    }

    @Override
    public void deleteStoreGoodsError(String error) {

    }

    /**
     * Nothing is deleted until the dialog's delete callback fires; the dialog is handed to the
     * presenter along with the id.
     */
    private void deleteGoods(String storeId){
        DeleteDialog deleteDialog = new DeleteDialog.Builder(AddGoodsActivity.this)
                .setTitle("确定删除?")
                .setDeleteCallBack(alertDialog -> {
                    getPresenter().deleteStoreGoods(storeId,alertDialog);
                })
                .build();
        deleteDialog.show();

    }
    /**
     * 判断是否选择了商品
     */
    private boolean jussageIsChoiceGoods(){
        // Counts the selected items; any count above zero passes.
        int count =0;
        for(MyShowStoreListBean.DataBean dataBean:goodsRvAdepter.getData()){
            if(dataBean.isSelect()){
                count=count+1;
            }
        }
        if(count>0){
            return true;
        }
        ToastToolsHelper.show("请选择商品");
        return false;
    }
}
