/*
 * Shows one author's videos in a two-column paged grid and opens a video detail screen when an
 * item is tapped. When the base fragment calls lazyLoadData, refresh sends author_id, type, page
 * and the signed-in user's id to PersonCenterPresenter. The presenter answers through
 * getBloggerVideoListSuccess or getBloggerVideoListError, which fill the adapter and adjust the
 * page counter. The page field is shared by the load-more listener, both callbacks and the item
 * click, and after each response it names the last page actually loaded.
 */
package com.privifen.ldx.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.PersonCenterRvAdepter;
import com.privifen.ldx.bean.VideoListDetailBean;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.user.constract.PersonCenterContract;
import com.privifen.ldx.ui.user.presenter.PersonCenterPresenter;
import com.privifen.ldx.ui.video.VideoNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonCenterFragment extends BaseMvpFragment<PersonCenterContract.PersonCenterView, PersonCenterPresenter> implements PersonCenterContract.PersonCenterView {


    private PersonCenterRvAdepter personCenterRvAdepter;
    private String author_id;
    private int type;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Total page count from the latest response; it is only handed on to the detail screen.
     */
    private int allPage;
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * request returns nothing or fails.
     */
    private int page = 1;

    /**
     * The arguments go through a Bundle so onCreate can read them back when the system recreates
     * the fragment.
     */
    public static PersonCenterFragment newInstance(int type, String author_id){
        PersonCenterFragment personCenterFragment = new PersonCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("author_id",author_id);
        personCenterFragment.setArguments(bundle);
        return personCenterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        author_id = getArguments().getString("author_id");
        type = getArguments().getInt("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_center_layout;
    }

    @Override
    public void init(View view) {
        super.init(view);
        initRv();
    }

    @Override
    protected void lazyLoadData() {
        stateLayout.showLoadingLayout();
        refresh();
    }

    private void refresh() {
        // Every value is sent as a string. When no user is signed in, user_id is sent empty rather
        // than left out.
        Map<String,String> map = new HashMap<>();
        map.put("author_id",author_id);
        map.put("type",type+"");
        map.put("page",page+"");

        if (LoginUtilsManager.newInstance().getUserData().getData()==null){
            map.put("user_id","");
        }else {
            map.put("user_id",LoginUtilsManager.newInstance().getUserData().getData().getId()+"");
        }

        getPresenter().getBloggerVideoList(map);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter();
    }

    private void initRv() {
        personCenterRvAdepter = new PersonCenterRvAdepter(R.layout.item_person_center_fragment_layout);
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(),2));
        rv_list.setAdapter(personCenterRvAdepter);
        personCenterRvAdepter.bindToRecyclerView(rv_list);
        // Load-more advances page before the request, so the response for page 2 or later is
        // appended rather than replacing the list.
        personCenterRvAdepter.setOnLoadMoreListener(() -> {
            page++;
            Log.e("ldx","当前page为"+page);
            refresh();
        },rv_list);
        personCenterRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's list is copied for the detail screen, along with page, allPage,
            // position and author_id, so that screen can keep paging from where the grid stopped.
            List<VideoNewListBean.DataBeanX.DataBean> data = new ArrayList<>();
            data.addAll(personCenterRvAdepter.getData());
            VideoListDetailBean videoListDetailBean = new VideoListDetailBean();
            videoListDetailBean.setListdata(data);
            videoListDetailBean.setPage(page);
            videoListDetailBean.setPosition(position);
            videoListDetailBean.setAllPage(allPage);
            videoListDetailBean.setAuthor_id(author_id);
            videoListDetailBean.setType(type+"");
            videoListDetailBean.setIsperson(true);
            // The video manager type is set only when the signed-in user's id equals author_id and
            // type is 1; otherwise it stays unset.
            if (LoginUtilsManager.newInstance().getUserData().getData()!=null){
                if (author_id.equals(LoginUtilsManager.newInstance().getUserData().getData().getId()+"")){
                    if (type==1){
                        videoListDetailBean.setVideoManagerType(type+"");
                    }
                }
            }
            VideoNewActivity.startNewActivity(getActivity(),videoListDetailBean);
        });
    }

    @Override
    public void getBloggerVideoListSuccess(VideoNewListBean response) {
        try {
            stateLayout.showContentLayout();
            allPage = response.getData().getAll_page();
            // On page 1 the adapter's data is replaced. A first page with fewer than 10 items, say
            // 7, ends load-more at once, and an empty first page shows the empty-data view.
            if (page==1){
                if (response.getData().getData().size()>0){
                    personCenterRvAdepter.setNewData(response.getData().getData());
                    if (response.getData().getData().size()<10){
                        personCenterRvAdepter.loadMoreEnd();
                    }
                }else {
                    personCenterRvAdepter.setNewData(new ArrayList<>());
                    personCenterRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
                }
            }else {
                // An empty later page means the list is exhausted. Page is rolled back, for
                // example from 4 to 3, so it still names the last page that had data.
                if (response.getData().getData().size()<=0){
                    page--;
                    personCenterRvAdepter.loadMoreEnd();
                }else {
                    personCenterRvAdepter.addData(response.getData().getData());
                    personCenterRvAdepter.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBloggerVideoListError(String message) {
        try {
            toast(message);
            // A failed later page keeps the loaded items and rolls page back, so if page 3 fails,
            // the next load-more asks for page 3 again. A failed first page shows the error layout
            // instead.
            if (page>1){
                page--;
                personCenterRvAdepter.loadMoreFail();
            }else {
                stateLayout.showErrorLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void zanSuccess(VideoNewListBean.DataBeanX.DataBean dataBean, int position) {

    }

    @Override
    public void zanError(String message) {

    }

    @Override
    public void focusSuccess() {

    }

    @Override
    public void focusError(String message) {

    }
}
