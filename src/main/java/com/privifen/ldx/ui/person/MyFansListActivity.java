/*
 * Lists the current user's fans, filtered by a search key, and lets each row follow or unfollow a
 * fan or remove them. Every action goes through MyFansListPresenter, which reports back through
 * the view callbacks. Both success callbacks for follow and delete call refresh(), so the list is
 * always reloaded from the presenter rather than edited in place. The key field is the shared
 * filter: the text watcher, the search action and the clear button all update it before calling
 * refresh().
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
import com.privifen.ldx.bean.FansListBean;
import com.privifen.ldx.ui.person.adepter.MyFansListRvAdepter;
import com.privifen.ldx.ui.user.constract.MyFansListConstract;
import com.privifen.ldx.ui.user.presenter.MyFansListPresenter;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyFansListActivity extends BaseMvpActivity<MyFansListConstract.MyFocusListView, MyFansListPresenter> implements MyFansListConstract.MyFocusListView {
    @BindView(R.id.fans_list_rv)
    RecyclerView fans_list_rv;
    @BindView(R.id.inputEdt)
    EditText inputEdt;
    @BindView(R.id.img_delete_phone)
    ImageView img_delete_phone;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.toorbar)
    TitleBar toorbar;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    /**
     * Created in initRv, which runs before any callback can fill it.
     */
    private MyFansListRvAdepter myFocusListRvAdepter;
    /**
     * Starts empty, so the first load sends an empty key.
     */
    private String key = "";
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, MyFansListActivity.class));
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_focus_list;
    }

    @Override
    protected MyFansListPresenter createPresenter() {
        return new MyFansListPresenter();
    }


    @Override
    protected void beforeSetView() {
        // The custom steps run after the base class setup, so they can use the bound views such as
        // toorbar and root.
        super.beforeSetView();
        initView();
        setClick();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // Returning false leaves the touch unconsumed, so touches on root still reach their normal
        // handlers after the keyboard is hidden.
        root.setOnTouchListener((view, motionEvent) -> {
            hideSoftInput();
            return false;
        });
    }

    private void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        initRv();
        // Loading stays visible until getFansListSuccess or getFansListError switches to the
        // content layout.
        stateLayout.showLoadingLayout();
        refresh();
    }

    /**
     * Sends the current key as the only request parameter; the presenter answers through
     * getFansListSuccess or getFansListError.
     */
    private void refresh(){
        Map<String,String> map = new HashMap<>();
        map.put("key",key);
        getPresenter().getNoticeFansList(map);
    }

    private void initRv() {
        myFocusListRvAdepter = new MyFansListRvAdepter(R.layout.item_my_focus_layout);
        fans_list_rv.setLayoutManager(new LinearLayoutManager(this));
        fans_list_rv.setAdapter(myFocusListRvAdepter);
        myFocusListRvAdepter.bindToRecyclerView(fans_list_rv);
        // Child clicks on stateTv follow or unfollow the fan; clicks on any other registered child
        // remove the fan. Position indexes the adapter's current data, so it reflects the last
        // list passed to setNewData.
        myFocusListRvAdepter.setOnItemChildClickListener((adapter, view, position) -> {
            FansListBean.DataBeanX.DataBean dataBean = myFocusListRvAdepter.getData().get(position);
            if (view.getId()==R.id.stateTv){
                // With is_follow 1 the call is goFollow(1, id); any other value gives goFollow(2,
                // id). For example, fans_id 42 that is not followed sends type 2 with "42".
                if (dataBean.getIs_follow() == 1){
                    refresh(1,dataBean.getFans_id()+"");
                }else {
                    refresh(2,dataBean.getFans_id()+"");
                }
            }else {
                getPresenter().deleteFriendRecommend(dataBean.getFans_id()+"");
            }
        });
    }

    @Override
    public void getFansListSuccess(FansListBean fansListBean) {
        stateLayout.showContentLayout();
        // A non-empty list replaces the rows. An empty result clears the old rows and shows the
        // empty-state layout, so the rows from an earlier search do not remain.
        if (fansListBean.getData().getData().size()>0){
            myFocusListRvAdepter.setNewData(fansListBean.getData().getData());
        }else {
            myFocusListRvAdepter.setNewData(new ArrayList<>());
            myFocusListRvAdepter.setEmptyView(R.layout.rv_goods_white_empty);
        }
    }

    @Override
    public void getFansListError(String err) {
        // Leaves loading for the content layout even on failure, so the spinner cannot stay on
        // screen.
        stateLayout.showContentLayout();
        toast(err);
    }

    /**
     * Distinct from the no-argument refresh: this overload only sends the follow request, and the
     * list reloads later through focusSuccess.
     */
    private void refresh(int type,String id){
        getPresenter().goFollow(type,id);
    }

    @Override
    public void focusSuccess() {
        refresh();
    }

    @Override
    public void focusError(String err) {

    }

    @Override
    public void deleteSuccess() {
        refresh();
    }

    @Override
    public void deleteFrror(String err) {

    }

    @OnClick(R.id.img_delete_phone)
    public void img_delete_phone() {
        hideSoftInput();
        img_delete_phone.setVisibility(View.GONE);
        // setText fires textWatcher, which also clears key, hides the clear icon and calls
        // refresh, before the explicit lines below run.
        inputEdt.setText("");
        key = "";
        refresh();
    }

    /**
     * Field initialisers run at construction, so this watcher exists before setClick registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimmed key: typing " ab " sends "ab". Every edit triggers a new list request, with
            // no delay between keystrokes.
            key = editable.toString().trim();
            if (editable.toString().trim().length()>0){
                img_delete_phone.setVisibility(View.VISIBLE);
            }else {
                img_delete_phone.setVisibility(View.GONE);
            }
            refresh();
        }
    };

    private void setClick() {
        inputEdt.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEdt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning true consumes the search action. An empty field shows a toast and returns
        // false, so the action is not consumed and key is unchanged.
        inputEdt.setOnEditorActionListener((view, i, keyEvent) -> {
            boolean flag = false;
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String content = inputEdt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    toast("当前内容不能为空");
                    return false;
                }
                hideSoftInput();
                // Unlike the watcher, this stores the text untrimmed.
                key = content;
                refresh();
                flag = true;
            }
            return flag;
        });
        inputEdt.addTextChangedListener(textWatcher);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN hides the keyboard; the event is still passed to the base handler.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hideSoftInput();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus or the focused view has no window token, so it is
        // harmless to call repeatedly.
        if (getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

}
