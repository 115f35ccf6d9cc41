/*
 * Shows one category of take-goods entries in a vertical list. newInstance stores the category id
 * in the fragment arguments, onCreate reads it, and init sends it as the cate_id parameter when it
 * builds the list and asks the presenter for data. The presenter answers through the TakeGoodsView
 * callbacks, which either replace the adapter's data or swap in an empty view. Tapping a child
 * view of a row opens a web page for that entry.
 */
package com.privifen.ldx.ui.goods.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.TakeGoodsRvAdepter;
import com.privifen.ldx.bean.TakeGoodsListBean;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.goods.constract.TakeGoodsConstract;
import com.privifen.ldx.ui.goods.presenter.TakeGoodsPresenter;
import com.privifen.ldx.widge.BaseEmptyView;

import java.util.ArrayList;
import java.util.HashMap;

public class TakeGoodsFragment extends BaseMvpFragment<TakeGoodsConstract.TakeGoodsView, TakeGoodsPresenter> implements TakeGoodsConstract.TakeGoodsView {

    @BindView(R.id.rvList)
    RecyclerView rvList;


    private TakeGoodsRvAdepter takeGoodsRvAdepter;

    /**
     * Category id sent with every list request. It starts empty and is overwritten in onCreate
     * from the arguments.
     */
    private String cate_id = "";


    /**
     * Build the fragment this way, because onCreate reads the cate_id argument that this method
     * stores.
     */
    public static TakeGoodsFragment newInstance(String type) {
        TakeGoodsFragment homeFragment = new TakeGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cate_id", type);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected TakeGoodsPresenter createPresenter() {
        return new TakeGoodsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cate_id = getArguments().getString("cate_id");
    }


    public TakeGoodsRvAdepter getTakeGoodsRvAdepter() {
        return takeGoodsRvAdepter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.take_goods_fragment_layout;
    }

    @Override
    public void init(View rootView) {
        super.init(rootView);
        initRv();
        // initRv has to run first, because both the success and error callbacks use the adapter it
        // creates.
        refresh();
    }

    private void refresh() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cate_id", cate_id);
        getPresenter().getTakeGoodsList(map);
    }

    private void initRv() {
        takeGoodsRvAdepter = new TakeGoodsRvAdepter(R.layout.item_take_goods_layout);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(takeGoodsRvAdepter);
        // Binding the adapter to the list lets it attach the empty view that the callbacks may set
        // later.
        takeGoodsRvAdepter.bindToRecyclerView(rvList);

        takeGoodsRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            TakeGoodsListBean.DataBeanX.DataBean bean = takeGoodsRvAdepter.getData().get(position);
            // The entry's id, turned into a String, is passed to the web view screen together with
            // a fixed title.
            CommonWebViewActivity.startActivity(getActivity(), "店铺", "" + bean.getId());
        });
    }

    @Override
    public void getTakeGoodsListSuccess(TakeGoodsListBean takeGoodsListBean) {
        // A page with entries shows them. An empty page clears the old rows and shows a
        // placeholder instead.
        if (takeGoodsListBean.getData().getData().size() > 0) {
            takeGoodsRvAdepter.setNewData(takeGoodsListBean.getData().getData());
        } else {
            takeGoodsRvAdepter.setNewData(new ArrayList<>());
            takeGoodsRvAdepter.setEmptyView(new BaseEmptyView(getActivity()));
        }
    }

    @Override
    public void getTakeGoodsListError(String code) {
        // A failure looks the same as an empty result: the rows are cleared and the placeholder is
        // shown.
        takeGoodsRvAdepter.setNewData(new ArrayList<>());
        takeGoodsRvAdepter.setEmptyView(new BaseEmptyView(getActivity()));
    }
}
