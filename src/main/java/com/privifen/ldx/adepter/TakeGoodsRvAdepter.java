/*
 * Renders each store with its logo, name and goods count, and nests a horizontal list of its goods
 * driven by TakeGoodsChildRvAdepter. Tapping a goods tile toggles its select flag, and tapping its
 * cancel area clears the flag. After either tap, the store's selected goods are counted and their
 * ids are joined. The result is posted as a GoodsBeanEvent on the default EventBus for any
 * subscriber.
 */
package com.privifen.ldx.adepter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.GoodsBeanEvent;
import com.privifen.ldx.bean.TakeGoodsListBean;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.widge.album.App;

import org.greenrobot.eventbus.EventBus;

public class TakeGoodsRvAdepter extends BaseQuickAdapter<TakeGoodsListBean.DataBeanX.DataBean, BaseViewHolder> {
    public TakeGoodsRvAdepter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, TakeGoodsListBean.DataBeanX.DataBean item) {
        // A tap on the store header goes to this adapter's own item-child-click listener.
        helper.addOnClickListener(R.id.storeRela);
        ImageUtil.loadImageMemory(App.context,item.getLogo(),helper.getView(R.id.storeImg));
        helper.setText(R.id.goodsNumTv,"店内有"+item.getCommerce_num()+"件商品");
        helper.setText(R.id.storeNameTv,""+item.getName());
        RecyclerView rvAdapter = helper.getView(R.id.rvList);
        // A new child adapter, layout manager and pair of listeners is created on every bind.
        // Selection therefore survives recycling only through the flags kept on the goods items.
        TakeGoodsChildRvAdepter takeGoodsChildRvAdepter = new TakeGoodsChildRvAdepter(R.layout.item_take_goods_child_rvadepter_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAdapter.setLayoutManager(linearLayoutManager);
        rvAdapter.setAdapter(takeGoodsChildRvAdepter);
        takeGoodsChildRvAdepter.setNewData(item.getGoods());
        // This listener fires for the cancel area that the child adapter registers, and it can
        // only clear a flag, never set one.
        takeGoodsChildRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            TakeGoodsListBean.DataBeanX.DataBean.GoodsBean data = takeGoodsChildRvAdepter.getData().get(position);
            // Goods with is_select equal to 2 are locked: a toast says the item was already added,
            // and nothing is changed or posted.
            if (data.getIs_select()==2){
                ToastToolsHelper.show("该商品已经添加过了~");
                return;
            }
            data.setSelect(false);
            takeGoodsChildRvAdepter.notifyDataSetChanged();
            // Example: if goods 5 and 9 remain selected, count is 2 and the id string is "5,9,",
            // ending in a comma. With nothing selected, count is 0 and no ids are appended.
            int count=0;
            String a="";
            for (TakeGoodsListBean.DataBeanX.DataBean.GoodsBean goodsBean : takeGoodsChildRvAdepter.getData()) {
                if (goodsBean.isSelect()){
                    count++;
                    a+=goodsBean.getId()+",";
                }
            }
                // The count and ids cover only this store's goods, not selections made in other
                // stores' strips.
                GoodsBeanEvent goodsBeanEvent = new GoodsBeanEvent();
                goodsBeanEvent.count = count;
                goodsBeanEvent.goodsId=a;
                EventBus.getDefault().post(goodsBeanEvent);
        });
        // A tap on the tile itself flips the select flag, then recomputes and posts the same
        // summary as the cancel path.
        takeGoodsChildRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            TakeGoodsListBean.DataBeanX.DataBean.GoodsBean data = takeGoodsChildRvAdepter.getData().get(position);
            if (data.getIs_select()==2){
                ToastToolsHelper.show("该商品已经添加过了~");
                return;
            }
            if (data.isSelect()){
                data.setSelect(false);
            }else {
                data.setSelect(true);
            }
            takeGoodsChildRvAdepter.notifyDataSetChanged();
            int count=0;
            String a="";
            for (TakeGoodsListBean.DataBeanX.DataBean.GoodsBean goodsBean : takeGoodsChildRvAdepter.getData()) {
                if (goodsBean.isSelect()){
                    count++;
                    a+=goodsBean.getId()+",";
                }
            }
            GoodsBeanEvent goodsBeanEvent = new GoodsBeanEvent();
            goodsBeanEvent.count = count;
            goodsBeanEvent.goodsId=a;
            EventBus.getDefault().post(goodsBeanEvent);
        });


    }
}
