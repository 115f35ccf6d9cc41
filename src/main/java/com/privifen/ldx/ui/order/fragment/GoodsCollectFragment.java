/*
 * Shows one type of collected goods with per-item selection and edit flags, and lets a host drive
 * bulk actions. init builds the list and requests data at once, and getCollectListSuccess fills
 * the adapter. Item taps and allSelect change selection flags on the adapter's item objects, then
 * post the whole list over EventBus as a CollectListEventBean. The host reads and changes the same
 * list through getList, delete and refresh(boolean). The adapter's data list is the only place
 * this state lives.
 */
package com.privifen.ldx.ui.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.GoodsCollectRvAdepter;
import com.privifen.ldx.bean.CollectListBean;
import com.privifen.ldx.bean.CollectListEventBean;
import com.privifen.ldx.ui.order.constract.StoreCollectConstract;
import com.privifen.ldx.ui.order.presenter.StoreCollectPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsCollectFragment extends BaseMvpFragment<StoreCollectConstract.StoreCollectView, StoreCollectPresenter> implements StoreCollectConstract.StoreCollectView {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    public static GoodsCollectFragment newInstance(int status) {
        GoodsCollectFragment fragment = new GoodsCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null until init has run initRv.
     */
    public GoodsCollectRvAdepter getGoodsCollectRvAdepter() {
        return goodsCollectRvAdepter;
    }

    @Override
    protected StoreCollectPresenter createPresenter() {
        return new StoreCollectPresenter();
    }


    /**
     * Holds the status from the arguments, sent to the server as the "type" parameter.
     */
    private int states;
    private GoodsCollectRvAdepter goodsCollectRvAdepter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        states = getArguments().getInt("status");
    }

    @Override
    public void init(View view) {
        super.init(view);
        initRv();
        // Data is requested directly in init, so every init of the view sends a new request.
        getData();
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", states + "");
        getPresenter().getCollectList(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_collect_fragment_layout;
    }

    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsCollectRvAdepter = new GoodsCollectRvAdepter(R.layout.goods_collect_rv_adepter_layout);
        rvList.setAdapter(goodsCollectRvAdepter);
        goodsCollectRvAdepter.bindToRecyclerView(rvList);
        // A tap flips the tapped item's select flag. The event carries the adapter's own list, so
        // subscribers see the same item objects with their current flags.
        goodsCollectRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            CollectListBean.DataBean dataBean = goodsCollectRvAdepter.getData().get(position);
            if (dataBean.isSelect()) {
                dataBean.setSelect(false);
            } else {
                dataBean.setSelect(true);
            }
            goodsCollectRvAdepter.notifyDataSetChanged();
            CollectListEventBean collectListEventBean = new CollectListEventBean();
            collectListEventBean.data = goodsCollectRvAdepter.getData();
            EventBus.getDefault().post(collectListEventBean);
        });
    }

    /**
     * Marks every item selected, with no way back to deselected here. On an empty list it still
     * posts an event with an empty list.
     */
    public void allSelect() {
        for (CollectListBean.DataBean dataBean : goodsCollectRvAdepter.getData()) {
            dataBean.setSelect(true);

        }
        goodsCollectRvAdepter.notifyDataSetChanged();
        CollectListEventBean collectListEventBean = new CollectListEventBean();
        collectListEventBean.data = goodsCollectRvAdepter.getData();
        EventBus.getDefault().post(collectListEventBean);
    }

    public List<CollectListBean.DataBean> getList() {
        return goodsCollectRvAdepter.getData();
    }

    /**
     * Matches each id against value_id turned into a string. Removing at j shifts later items
     * left, so j is stepped back to recheck that slot. For example, with ids ["5"] and values
     * [5,5,7], both 5s are removed and 7 stays. An id with no match changes nothing.
     */
    public void delete(List<String> ids) {
        for (int i = 0; i < ids.size(); i++) {
            String index = ids.get(i);
            for (int j = 0; j < goodsCollectRvAdepter.getData().size(); j++) {
                CollectListBean.DataBean dataBean = goodsCollectRvAdepter.getData().get(j);
                if (index.equals("" + dataBean.getValue_id())) {
                    goodsCollectRvAdepter.remove(j);
                    j--;
                }
            }
        }
        goodsCollectRvAdepter.notifyDataSetChanged();
        // Once every row is removed, the list is reset and the empty-data layout is shown.
        if (goodsCollectRvAdepter.getData().size() <= 0) {
            goodsCollectRvAdepter.setNewData(new ArrayList<>());
            goodsCollectRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
        }

    }

    @Override
    public void getCollectListSuccess(CollectListBean bean) {
        // A non-empty result replaces the rows; an empty one clears them and shows the empty-data
        // layout.
        if (bean.getData().size() > 0) {
            goodsCollectRvAdepter.setNewData(bean.getData());
        } else {
            goodsCollectRvAdepter.setNewData(new ArrayList<>());
            goodsCollectRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
        }
    }

    @Override
    public void getCollectListError(String msg) {

    }

    /**
     * Copies isEdit into every item's refresh flag, then redraws all rows.
     */
    public void refresh(boolean isEdit) {
        if (isEdit) {
            for (CollectListBean.DataBean dataBean : goodsCollectRvAdepter.getData()) {
                dataBean.setRefresh(true);
            }
        } else {
            for (CollectListBean.DataBean dataBean : goodsCollectRvAdepter.getData()) {
                dataBean.setRefresh(false);
            }
        }
        goodsCollectRvAdepter.notifyDataSetChanged();
    }
}
