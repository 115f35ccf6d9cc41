/*
 * Shows one category of the user's own videos in a two-column paged grid and lets the user act on
 * each video. The category comes from the "type" argument and is reused by every list request,
 * popup and detail launch. Pull-to-refresh, visibility changes and XUFEISUCCESS events reset page
 * to 1 and call refresh, while load-more raises page first. The presenter answers through
 * getVideoManagerListSuccess or getVideoManagerListError, which replace the data, append to it or
 * roll page back.
 */
package com.privifen.ldx.ui.person.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.mvp.BaseMvpFragment;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.VideoListDetailBean;
import com.privifen.ldx.bean.VideoNewListBean;
import com.privifen.ldx.dialog.CheckDialog;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.share.ShareView;
import com.privifen.ldx.tool.share.listener.ShareBack;
import com.privifen.ldx.ui.person.adepter.VideoListAdepter;
import com.privifen.ldx.ui.release.ShowAddActivity;
import com.privifen.ldx.ui.user.constract.VideoListConstract;
import com.privifen.ldx.ui.user.presenter.VideoListPresenter;
import com.privifen.ldx.ui.video.VideoNewActivity;
import com.privifen.ldx.widge.VideoPoup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class VideoListFragment extends BaseMvpFragment<VideoListConstract.VideoListView, VideoListPresenter> implements VideoListConstract.VideoListView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;


    private VideoListAdepter videoListAdepter;
    private int type;
    private ShareView shareView;
    /**
     * One-based page last requested. The result handlers step it back when a load-more attempt
     * returns nothing or fails, so it stays on the last page that loaded.
     */
    private int page=1;
    /**
     * Total page count from the last successful response, passed on to the player screen.
     */
    private int allPage;

    /**
     * The only place the "type" argument is written; onCreate reads the arguments without a null
     * check, so the fragment must be built through this method.
     */
    public static VideoListFragment newInstance(int position){
        VideoListFragment videoListFragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",position);
        videoListFragment.setArguments(bundle);
        return videoListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public void init(View parent) {
        super.init(parent);
        // Paired with unregistering in onDestroyView, so onEvent fires only while the view exists.
        EventBus.getDefault().register(this);
        initRv();
        initDialog();
    }

    private void initDialog() {
        // shareBack is set by a field initializer, so it already exists when this runs.
        shareView = new ShareView(getActivity(), shareBack);
    }

    /**
     * Builds a fresh popup on each tap, anchored to the tapped view, and every action dismisses it
     * before calling the presenter or starting a screen.
     */
    private void showpop(Context mContext, View view, VideoNewListBean.DataBeanX.DataBean dataBean){
        VideoPoup videoPoup = new VideoPoup(mContext,type,dataBean);
        videoPoup.setPopupGravity(49);
        videoPoup.showPopupWindow(view);
        videoPoup.setOnPupWindowListener(new VideoPoup.OnPupWindowListener() {
            @Override
            public void delete() {
                videoPoup.dismiss();
                // The id is sent as a string; deleteSuccess later matches rows by comparing that
                // string with each row's id.
                getPresenter().deleteVideo(""+dataBean.getVideo_id());
            }
            @Override
            public void share() {
                videoPoup.dismiss();
                shareView.showWeb_Img("https://m.share-host.example/videoDetail.html?videoID="+dataBean.getVideo_id(),
                        dataBean.getTitle(), dataBean.getDescribe(),
                        dataBean.getVideo_image(), shareView.SHARE_NETURL);
            }
            @Override
            public void setPrivate() {
                videoPoup.dismiss();
                // type "1" here and "2" in setPublic are the only difference between the two
                // requests; setIsPrivateSuccess then reloads from page 1.
                RequestBody requestBody = JSONReqParams.construct()
                        .put("type","1")
                        .put("video_id",""+dataBean.getVideo_id())
                        .buildRequestBody();
                getPresenter().setVideoIsVisble(requestBody);
            }
            @Override
            public void setPublic() {
                videoPoup.dismiss();
                RequestBody requestBody = JSONReqParams.construct()
                        .put("type","2")
                        .put("video_id",""+dataBean.getVideo_id())
                        .buildRequestBody();
                getPresenter().setVideoIsVisble(requestBody);
            }

            @Override
            public void setXuFei() {
                videoPoup.dismiss();
                // The three stop times are passed as strings; onEvent reloads the list when an
                // XUFEISUCCESS event arrives.
                ShowAddActivity.startActivity(getActivity(),dataBean.getTitle(),dataBean.getVideo_image(),"type",
                        dataBean.getVideo_id()+"",dataBean.getDescribe(),dataBean.getHot_stop_time()+"",
                        dataBean.getTask_stop_time()+"",dataBean.getVideo_stop_time()+"");
            }
        });

        videoPoup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void initRv() {
        videoListAdepter = new VideoListAdepter(R.layout.item_video_list_layout);
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_list.setAdapter(videoListAdepter);
        videoListAdepter.bindToRecyclerView(rv_list);
        // Passing rv_list lets the adapter fire this near the end of the grid. page is raised
        // before the request and lowered again if that page comes back empty or fails.
        videoListAdepter.setOnLoadMoreListener(() -> {
            page++;
            refresh();
        }, rv_list);
        videoListAdepter.setOnItemChildClickListener((adapter, view, position) -> {

        });
        // Pull-to-refresh always starts over at page 1, so the success handler replaces the data
        // instead of appending.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page=1;
            refresh();
        });
        // clickShowLL opens the add screen with only the title, cover, id and description. The
        // only other child the adapter registers is clickImg, which opens the action popup.
        videoListAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoNewListBean.DataBeanX.DataBean dataBeans = videoListAdepter.getData().get(position);
            if(view.getId()==R.id.clickShowLL){
                ShowAddActivity.startActivity(getActivity(),dataBeans.getTitle(),dataBeans.getVideo_image(),"type",
                        dataBeans.getVideo_id()+"",dataBeans.getDescribe());
            }else{
                showpop(getActivity(), view, dataBeans);
            }

        });
        videoListAdepter.setOnItemClickListener((adapter, view, position) -> {
            VideoNewListBean.DataBeanX.DataBean dataBeans = videoListAdepter.getData().get(position);
            if(dataBeans.getStatus()==2){
                new CheckDialog.Builder(getActivity())
                        .setReason(dataBeans.getReason())
                        .build().show();
            }else{
                // The player gets a list without status-2 items, so the tapped position is shifted
                // by the number of those before it. For statuses [1, 2, 2, 4] and a tap at 3,
                // jiaoYanCount is 2 and listdata holds items 0 and 3, with item 3 marked
                // setShiXiao. Position 1 is passed, which is the tapped video.
                int jiaoYanCount=0;
                int index=0;
                List<VideoNewListBean.DataBeanX.DataBean> listdata= new ArrayList<>();
                for (VideoNewListBean.DataBeanX.DataBean listdatum : videoListAdepter.getData()) {
                    if(listdatum.getStatus()==2){
                        // only rejected items before the clicked one shift its position
                        if(index<position){
                            jiaoYanCount++;
                        }
                    }else {
                        if(listdatum.getStatus()==4){
                            listdatum.setShiXiao(true);
                        }
                        if(listdatum.getStatus()==5){
                            listdatum.setShenHe(true);
                        }
                        listdata.add(listdatum);
                    }
                    index++;
                }
                Log.e("mmmm===","当前集合大小为===="+listdata.size());
                VideoListDetailBean videoListDetailBean=new VideoListDetailBean();
                videoListDetailBean.setListdata(listdata);
                videoListDetailBean.setPage(page);
                videoListDetailBean.setPosition(position-jiaoYanCount);
                videoListDetailBean.setAllPage(allPage);
                videoListDetailBean.setType(type+"");
                videoListDetailBean.setIsperson(false);
                videoListDetailBean.setVideoManagerType(type+"");
                VideoNewActivity.startNewActivity(getActivity(), videoListDetailBean);
            }
        });
    }

    /**
     * Reload hook for outside callers; it resets to page 1 like pull-to-refresh does.
     */
    public void doRefresh(){
        page=1;
        refresh();
    }


    /**
     * Reads page and type at call time, so callers set page first; the reply arrives later through
     * the success or error callback.
     */
    private void refresh(){
        Map<String,String> map = new HashMap<>();
        map.put("type",type+"");
        map.put("page",page+"");
        getPresenter().getVideoManagerList(map);
    }

    @Override
    public void lazyLoadData() {
        // The loading layout appears only on the first lazy load. The success and error handlers
        // switch to content.
        stateLayout.showLoadingLayout();
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list_layout;
    }

    @Override
    public void getVideoManagerListSuccess(VideoNewListBean videoNewListBean) {
        try {
            // Refresh and loading states end before the data is read, so an exception in the
            // parsing below still leaves the content layout showing.
            smartRefresh.finishRefresh();
            stateLayout.showContentLayout();
            allPage = videoNewListBean.getData().getAll_page();
            if(page==1){
                if(videoNewListBean.getData().getData().size()>0){
                    videoListAdepter.setNewData(videoNewListBean.getData().getData());
                    // A first page with fewer than 10 items is taken as the whole list, so
                    // load-more stops at once.
                    if(videoNewListBean.getData().getData().size()<10 ){
                        videoListAdepter.loadMoreEnd();
                    }
                }else{
                    // An empty first page clears any old rows and shows the empty layout.
                    videoListAdepter.setNewData(new ArrayList<>());
                    videoListAdepter.setEmptyView(R.layout.layout_state_empty_data);
                }
            }else{
                // An empty later page undoes the page increment and marks the end, so page still
                // names the last page that held data.
                if(videoNewListBean.getData().getData().size()<=0){
                    page--;
                    videoListAdepter.loadMoreEnd();
                }else{
                    videoListAdepter.addData(videoNewListBean.getData().getData());
                    videoListAdepter.loadMoreComplete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getVideoManagerListError(String msg) {
        smartRefresh.finishRefresh();
        stateLayout.showContentLayout();
        // A failed load-more undoes its page increment, so the next attempt asks for the same
        // page; a failed first page only shows the message.
        if (page > 1) {
            page--;
            videoListAdepter.loadMoreFail();
        }
        toast(msg);
    }

    @Override
    public void deleteSuccess(String videoId) {
        // Every row with the deleted id is removed, and i is decremented after each removal
        // because the next row shifts into slot i. With ids [5, 7, 7] and "7", slot 1 is removed
        // twice, leaving [5].
        for(int i=0;i<videoListAdepter.getData().size();i++){
            if(videoId.equals(""+videoListAdepter.getData().get(i).getVideo_id())){
                videoListAdepter.remove(i);
                i--;
            }
        }
        // Resetting to an empty list makes the empty layout show once the last video is deleted.
        if(videoListAdepter.getData().size()<=0){
            videoListAdepter.setNewData(new ArrayList<>());
            videoListAdepter.setEmptyView(R.layout.layout_state_empty_data);
        }
    }

    @Override
    public void setIsPrivateSuccess() {
        // The visibility change is shown by reloading from page 1, not by editing the row.
        page=1;
        refresh();
    }

    @Override
    public void setIsPrivateError(String msg) {
        toast(msg);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread and handles only XUFEISUCCESS, which reloads from page 1; other
     * EventConfig values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        if(event==EventConfig.XUFEISUCCESS){
            page=1;
            refresh();
        }
    }

    /**
     * Shows a toast for share success, failure and cancel; SHARE_TYPE is not read.
     */
    private ShareBack shareBack = new ShareBack() {
        @Override
        public void shareSuccess(int SHARE_TYPE) {
            ToastToolsHelper.show("分享成功");
        }

        @Override
        public void shareFailed(int SHARE_TYPE) {
            ToastToolsHelper.show("分享失败");
        }

        @Override
        public void shareCancle(int SHARE_TYPE) {
            ToastToolsHelper.show("分享取消");
        }
    };
}
