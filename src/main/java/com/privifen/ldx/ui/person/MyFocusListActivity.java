/*
 * Shows two lists of users: a horizontal strip of recommended users and a vertical, paged list of
 * followed users that a search key can filter. The fields page and key hold the query state.
 * refresh() sends both to the presenter, which answers through the get…Success/Error callbacks;
 * those callbacks read page to decide whether to replace the list, append to it or end it. Follow
 * actions from either list and recommendation deletes also go through the presenter, and their
 * success callbacks reload the lists they affect. Search actions, the clear icon and touches
 * outside the input hide the soft keyboard.
 */
package com.privifen.ldx.ui.person;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.state.DataStateLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.GoodFriendRecommendList;
import com.privifen.ldx.bean.MyFocusListBean;
import com.privifen.ldx.ui.person.adepter.MyFocusListRvAdepter;
import com.privifen.ldx.ui.person.adepter.MyLikeRvAdepter;
import com.privifen.ldx.ui.user.constract.MyFocusListConstract;
import com.privifen.ldx.ui.user.presenter.MyFocusListPresenter;
import com.privifen.ldx.ui.user.widge.FocusDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的关注
 */
public class MyFocusListActivity extends BaseMvpActivity<MyFocusListConstract.MyFocusListView, MyFocusListPresenter> implements MyFocusListConstract.MyFocusListView {



    /**
     * Horizontal recommendation strip, filled by getRecommendFriendListSuccess.
     */
    @BindView(R.id.likeManRecycleList)
    RecyclerView likeManRecycleList;

    private MyLikeRvAdepter myLikeRvAdepter;
    /**
     * Vertical list of followed users, with load-more paging driven by page.
     */
    @BindView(R.id.focus_list_rv)
    RecyclerView focus_list_rv;

    private MyFocusListRvAdepter myFocusListRvAdepter;

    @BindView(R.id.inputEdt)
    EditText inputEdt;



    //刷新
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * 1-based page of the followed list, sent with each request. Pull-to-refresh, search, clear
     * and a successful follow reset it to 1. Load-more adds one before requesting, and a failed
     * load-more takes it back.
     */
    private int page = 1;

     public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyFocusListActivity.class));
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_focus_list2;
    }




    @BindView(R.id.img_delete_phone)
    ImageView img_delete_phone;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.toorbar)
    TitleBar toorbar;

    /**
     * Search text sent as "key" with every list request. It is set by the search action, by each
     * text change (trimmed) and by the clear icon.
     */
    private String key = "";



    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(true, (float) 0.2).init();

        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        // Both lists and their listeners are set up before any request is sent, so the response
        // callbacks always find the adapters in place.
        initRv();
        initRv1();

        setClick();


        // Loading state is shown before the first request. Any list or recommendation success
        // switches to the content layout, and so does a list error.
        stateLayout.showLoadingLayout();
        refresh();

        // Returning false leaves the event unconsumed, so the root's own touch handling still runs
        // after the keyboard is hidden.
        root.setOnTouchListener((view, motionEvent) -> {
            //隐藏键盘
            hideSoftInput();
            return false;
        });

        // Recommendations are requested right after the first list page, and their responses
        // arrive through separate callbacks.
        getPresenter().getRecommendFriendList();
    }


    /**
     * Both values are sent as strings; for example, page 2 and key "abc" send
     * {"page":"2","key":"abc"}. The answer comes back through getMyFocusListSuccess or
     * getMyFocusListError, which read page again to choose between first-page and load-more
     * handling.
     */
    private void refresh(){
        Map map = new HashMap();
        map.put("page",""+page);
        map.put("key",""+key);
        getPresenter().getMyFocusList(map);
    }

    private void initRv1() {
        myFocusListRvAdepter = new MyFocusListRvAdepter(R.layout.item_person_my_focus_layout);
        focus_list_rv.setLayoutManager(new LinearLayoutManager(this));
        focus_list_rv.setAdapter(myFocusListRvAdepter);
        myFocusListRvAdepter.bindToRecyclerView(focus_list_rv);
        // page is raised before the request so the call asks for the next page;
        // getMyFocusListError lowers it again if that request fails.
        myFocusListRvAdepter.setOnLoadMoreListener(() -> {
            page++;
            refresh();
        }, focus_list_rv);

        // Pull-to-refresh restarts from page 1 with the current key, and getMyFocusListSuccess
        // then replaces the whole list.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refresh();
        });

        // Any child click in a row opens a FocusDialog. Its confirm callback dismisses the dialog
        // and sends goFollow with type 2 and the row's author_id. The row is captured when the
        // dialog opens.
        myFocusListRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            MyFocusListBean.DataBeanX.DataBean dataBean = myFocusListRvAdepter.getData().get(position);
            new FocusDialog.Builder(MyFocusListActivity.this)
                    .setOnClickFocusLiatener(dialog -> {
                        dialog.dismiss();
                 getPresenter().goFollow(2,dataBean.getAuthor_id()+"");})
                    .build()
                    .show();

        });
    }

    private void initRv() {

        myLikeRvAdepter = new MyLikeRvAdepter(R.layout.item_like_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        likeManRecycleList.setLayoutManager(linearLayoutManager);
        likeManRecycleList.setAdapter(myLikeRvAdepter);

        myLikeRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodFriendRecommendList.DataBean dataBean = myLikeRvAdepter.getData().get(position);
            // The closeLL view removes the recommendation. Any other clickable child follows that
            // user with type 1, and focusSuccess then reloads both lists.
            if(view.getId() == R.id.closeLL){
                getPresenter().deleteFriendRecommend(dataBean.getUser_id()+"");
            }else{
                getPresenter().goFollow(1,dataBean.getUser_id()+"");
            }


        });

    }


    @Override
    protected MyFocusListPresenter createPresenter() {
        return new MyFocusListPresenter();
    }


    @Override
    public void getMyFocusListSuccess(MyFocusListBean myFocusListBean) {
        stateLayout.showContentLayout();
        try {
            stateLayout.showContentLayout();
            smartRefresh.finishRefresh();
            stateLayout.showContentLayout();
            // Page 1 replaces the whole list and later pages append. Fewer than 10 items on page 1
            // ends paging at once: 7 rows call loadMoreEnd, while 10 rows keep load-more active so
            // that scrolling to the end requests page 2.
            if (page == 1) {
                if (myFocusListBean.getData().getData().size() > 0) {
                    myFocusListRvAdepter.setNewData(myFocusListBean.getData().getData());
                    if (myFocusListBean.getData().getData().size() < 10) {
                        myFocusListRvAdepter.loadMoreEnd();
                    }
                } else {
                    // An empty first page clears the old rows and shows the empty layout instead.
                    myFocusListRvAdepter.setNewData(new ArrayList<>());
                    myFocusListRvAdepter.setEmptyView(R.layout.rv_goods_white_empty);
                }
            } else {
                // On later pages, any rows are appended and load-more is re-armed, so a short page
                // of 4 rows still allows one more request. Only an empty page calls loadMoreEnd,
                // and page stays at the last requested value.
                if (myFocusListBean.getData().getData().size() > 0) {
                    myFocusListRvAdepter.addData(myFocusListBean.getData().getData());
                    myFocusListRvAdepter.loadMoreComplete();
                } else {
                    myFocusListRvAdepter.loadMoreEnd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stops the pull-to-refresh spinner. For a failed load-more, page steps back and the
     * adapter shows its fail state, so a retry asks for the same page: page 3 fails, page becomes
     * 2, and the next load-more requests 3 again. A failed page 1 keeps the current rows.
     */
    @Override
    public void getMyFocusListError(String error) {
        toast(error);
        stateLayout.showContentLayout();
        smartRefresh.finishRefresh();
        if (page > 1) {
            page--;
            myFocusListRvAdepter.loadMoreFail();
        }
    }

    @Override
    public void getRecommendFriendListSuccess(GoodFriendRecommendList goodFriendRecommendList) {
        stateLayout.showContentLayout();
        // Replaces the whole strip with the returned list.
        myLikeRvAdepter.setNewData(goodFriendRecommendList.getData());
    }

    @Override
    public void getRecommendFriendListError(String error) {
        toast(error);
    }

    /**
     * Called after a follow from either list. It restarts the followed list at page 1 and reloads
     * the recommendations, so both show the new state.
     */
    @Override
    public void focusSuccess() {
           page = 1;
           refresh();
           getPresenter().getRecommendFriendList();
    }

    @Override
    public void focusError(String error) {
            toast(error);
    }

    @Override
    public void deleteSuccess() {
       // Only the recommendation strip is reloaded after a delete; the followed list is left as it
       // is.
       getPresenter().getRecommendFriendList();
    }

    @Override
    public void deleteFrror(String error) {
      toast(error);
    }


    /**
     * Clear icon: hides the keyboard and itself, empties the input, and reloads page 1 with an
     * empty key. Emptying the input also runs textWatcher, which sets the same state and sends its
     * own refresh.
     */
    @OnClick(R.id.img_delete_phone)
    public void img_delete_phone() {
        hideSoftInput();
        img_delete_phone.setVisibility(View.GONE);
        inputEdt.setText("");
        page = 1;
        key = "";
        refresh();
    }

    private void setClick() {
        inputEdt.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEdt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returns true only when a search was run. An empty field shows a toast and returns false,
        // leaving the action to default handling.
        inputEdt.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean flag = false;
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String searchStr = inputEdt.getText().toString();
                if (TextUtils.isEmpty(searchStr)) {
                    toast("当前内容不能为空");
                    return false;
                }
                hideSoftInput();
                key = searchStr;
                flag = true;
                page = 1;
                refresh();
            }
            return flag;
        });
        // With this watcher attached, every edit triggers a reload, not just the search action.
        inputEdt.addTextChangedListener(textWatcher);
    }

    /**
     * Only afterTextChanged acts. Each change stores the trimmed text as key, shows the clear icon
     * while text remains, and reloads from page 1; typing "ab" therefore sends two requests, with
     * key "a" and then "ab".
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            key = editable.toString().trim();

            if (editable.toString().trim().length() > 0) {
                img_delete_phone.setVisibility(View.VISIBLE);
            } else {
                img_delete_phone.setVisibility(View.GONE);
            }

            page = 1;
            refresh();
        }
    };


    /**
     * Activity.onTouchEvent receives touches that no view consumed. On ACTION_DOWN the keyboard is
     * hidden, then normal handling continues through super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hides the keyboard from the focused view's window. It does nothing when no view has focus,
     * that view has no window token, or the input service is unavailable. With HIDE_NOT_ALWAYS, a
     * keyboard shown with SHOW_FORCED stays open.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏键盘
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null && imm != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

}
