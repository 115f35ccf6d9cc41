/*
 * Shows the collected-store list for one status fixed at creation and lets a caller select, remove
 * and flag its items. newInstance puts the status into the arguments, onCreate copies it into
 * states, and init builds the list before asking StoreCollectPresenter for data, which comes back
 * through getCollectListSuccess. Selection lives in each item's select flag, and each change to it
 * posts the adapter's list on the default EventBus.
 */
package com.privifen.ldx.ui.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.StoreCollectRvAdepter;
import com.privifen.ldx.bean.CollectListBean;
import com.privifen.ldx.bean.CollectListEventBean;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.order.constract.StoreCollectConstract;
import com.privifen.ldx.ui.order.presenter.StoreCollectPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreCollectFragment extends BaseMvpFragment<StoreCollectConstract.StoreCollectView, StoreCollectPresenter> implements StoreCollectConstract.StoreCollectView {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Taken from the "status" argument; getData sends it as the "type" value, so status 2 becomes
     * "2".
     */
    private int states;

    /**
     * Null until initRv runs in init, so getList, delete, allSelect and refresh must not be called
     * earlier.
     */
    private StoreCollectRvAdepter storeCollectRvAdepter;

    /**
     * Create the fragment here: onCreate reads "status" from the arguments, which a plainly
     * constructed fragment lacks.
     */
    public static StoreCollectFragment newInstance(int status) {
        StoreCollectFragment storeCollectFragment = new StoreCollectFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        storeCollectFragment.setArguments(args);
        return storeCollectFragment;
    }

    public StoreCollectRvAdepter getStoreCollectRvAdepter() {
        return storeCollectRvAdepter;
    }

    @Override
    protected StoreCollectPresenter createPresenter() {
        return new StoreCollectPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        states = getArguments().getInt("status");
    }

    @Override
    public void init(View view) {
        super.init(view);
        // The adapter must exist before the request starts, because the reply is written into it.
        initRv();
        getData();
    }

    public void getData(){
        Map<String,String> map = new HashMap<>();
        map.put("type",states+"");

        getPresenter().getCollectList(map);
    }

    private void initRv(){
        storeCollectRvAdepter = new StoreCollectRvAdepter(R.layout.store_collect_rv_adepter_layout);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(storeCollectRvAdepter);
        storeCollectRvAdepter.bindToRecyclerView(rvList);

        // Only the intoStoreTv child reacts, opening CommonWebViewActivity with a fixed title and
        // the item's value_id as text.
        storeCollectRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.intoStoreTv){
                String id = storeCollectRvAdepter.getData().get(position).getValue_id()+"";
                CommonWebViewActivity.startActivity(getActivity(),"店铺",id);
            }
        });

        // A row tap flips its select flag, redraws all rows and posts the whole list so
        // subscribers see the new selection.
        storeCollectRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            CollectListBean.DataBean dataBean = storeCollectRvAdepter.getData().get(position);
            if (dataBean.isSelect()){
                dataBean.setSelect(false);
            }else{
                dataBean.setSelect(true);
            }
            storeCollectRvAdepter.notifyDataSetChanged();

            CollectListEventBean collectListEventBean = new CollectListEventBean();
            collectListEventBean.data = storeCollectRvAdepter.getData();

            EventBus.getDefault().post(collectListEventBean);
        });

    }

    public List<CollectListBean.DataBean> getList(){
        return storeCollectRvAdepter.getData();
    }

    /**
     * Removes every item whose value_id, as text, equals any entry of ids, including repeated
     * matches.
     */
    public void delete(List<String> ids){
        for (int i=0;i<ids.size();i++){
            String data = ids.get(i);
            for (int j=0;j<storeCollectRvAdepter.getData().size();j++){
                if (data.equals(storeCollectRvAdepter.getData().get(j).getValue_id()+"")){
                    storeCollectRvAdepter.remove(j);
                    // Steps back because the next item has shifted into index j; with values [5,
                    // 5, 7] and id "5", index 0 is removed twice, leaving 7.
                    j--;
                }
            }
        }
        storeCollectRvAdepter.notifyDataSetChanged();
        // An emptied list is replaced by a fresh one and the empty-data layout is shown, as after
        // an empty load.
        if (storeCollectRvAdepter.getData().size()<=0){
            storeCollectRvAdepter.setNewData(new ArrayList<CollectListBean.DataBean>());
            storeCollectRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
        }
    }

    /**
     * Marks every item selected and posts the same event a row tap sends.
     */
    public void allSelect(){
        for (CollectListBean.DataBean dataBean:storeCollectRvAdepter.getData()){
            dataBean.setSelect(true);
        }

        storeCollectRvAdepter.notifyDataSetChanged();

        CollectListEventBean collectListEventBean = new CollectListEventBean();
        collectListEventBean.data = storeCollectRvAdepter.getData();
        EventBus.getDefault().post(collectListEventBean);
    }

    @Override
    public void getCollectListSuccess(CollectListBean collectListBean) {
        // A non-empty reply replaces the list; an empty one installs a new empty list and the
        // empty-data layout.
        if (collectListBean.getData().size()>0){
            storeCollectRvAdepter.setNewData(collectListBean.getData());
        }else{
            storeCollectRvAdepter.setNewData(new ArrayList<CollectListBean.DataBean>());
            storeCollectRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
        }
    }

    @Override
    public void getCollectListError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.store_collect_fragment_layout;
    }

    /**
     * Every item's refresh flag ends equal to isRefresh; then all rows are redrawn.
     */
    public void refresh(boolean isRefresh) {
        if (isRefresh){
            for (CollectListBean.DataBean dataBean:storeCollectRvAdepter.getData()){
                dataBean.setRefresh(true);
            }
        }else{
            for (CollectListBean.DataBean dataBean:storeCollectRvAdepter.getData()){
                dataBean.setRefresh(false);
            }
        }

        storeCollectRvAdepter.notifyDataSetChanged();
    }
}
