/*
 * Shows the profile page of one author, whose id comes in the "author_id" intent extra. Setup
 * registers with EventBus, styles the status bar and builds two tabs, each paged to a
 * PersonCenterFragment for that author. It then requests the profile with the author id and the
 * logged-in user's id. Results return through the view callbacks: getPersonDataSuccess fills the
 * header, relabels the tabs with counts, sets the follow button and keeps the bean for later
 * follow requests. A successful follow change reloads quietly, while each VideoListBeanEvent
 * reloads with the loading layout. Scrolling the app bar fades in the root background.
 */
package com.privifen.ldx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.common.baselibrary.mvp.BaseMvpActivity;
import com.common.baselibrary.state.DataStateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.CommPagerAdapter;
import com.privifen.ldx.bean.PersonDataBean;
import com.privifen.ldx.bean.VideoListBeanEvent;
import com.privifen.ldx.fragment.PersonCenterFragment;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.message.adepter.MessageFansListRvAdepter;
import com.privifen.ldx.tool.NoScrollViewPager;
import com.privifen.ldx.ui.user.constract.BioggerPersonCenterConstract;
import com.privifen.ldx.ui.user.presenter.BioggerPersonCenterPresenter;
import com.privifen.ldx.widge.album.App;
import com.ys.commontools.tools.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloggerPersoCenterActivity extends BaseMvpActivity<BioggerPersonCenterConstract.BioggerPersonCenterView, BioggerPersonCenterPresenter> implements BioggerPersonCenterConstract.BioggerPersonCenterView, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.tablayout)
    XTabLayout tabLayout;       //标题栏
    @BindView(R.id.vp_content)
    NoScrollViewPager vp_content;      //内容区
    /**
     * Always holds an ArrayList, which is why the cast at pagerAdapter construction succeeds;
     * setTabLayout clears it and adds two fragments in the same order as titles.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private CommPagerAdapter pagerAdapter;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.app_layout)
    AppBarLayout app_layout;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.headUserImg)
    CircleImageView headUserImg;
    @BindView(R.id.tv_addfocus)
    TextView tv_addfocus;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.followNumTv)
    TextView followNumTv;
    @BindView(R.id.fansNumTv)
    TextView fansNumTv;
    @BindView(R.id.zanNumTv)
    TextView zanNumTv;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.introduceTv)
    TextView introduceTv;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    /**
     * Null until the first successful load; the follow button refuses to act while it is null.
     */
    private PersonDataBean personLocalDataBean;


    private MessageFansListRvAdepter messageFansListRvAdepter;
    /**
     * Read from the intent in beforeSetView and used by the fragments and by every profile
     * request; it stays null if the activity was started without the extra.
     */
    private String author_id;

    public static void startActivity(Context context, String author_id) {
        // The extra key must match the one beforeSetView reads.
        context.startActivity(new Intent(context, BloggerPersoCenterActivity.class).putExtra("author_id", author_id));
    }


    @Override
    protected BioggerPersonCenterPresenter createPresenter() {
        return new BioggerPersonCenterPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // Registered before any loading and unregistered in onDestroy, so onEvent can fire for
        // this activity's whole lifetime.
        EventBus.getDefault().register(this);
        // Must be read before setTabLayout and initData, since both pass author_id on.
        author_id = getIntent().getStringExtra("author_id");
        initView();
        setTabLayout();
        initData();
    }

    /**
     * Builds the query from author_id and user_id, where user_id is "" with no logged-in data and
     * otherwise the id as text, e.g. 42 becomes "42". It shows the loading layout first;
     * getPersonDataSuccess switches back to content.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("author_id", author_id);
        if (LoginUtilsManager.newInstance().getUserData().getData() == null) {
            map.put("user_id", "");
        } else {
            map.put("user_id", "" + LoginUtilsManager.newInstance().getUserData().getData().getId());
        }
        stateLayout.showLoadingLayout();
        getPresenter().getPersonData(map);
    }

    /**
     * Same query as initData, but without the loading layout, so the current profile stays visible
     * while it reloads after a follow change.
     */
    private void refresh() {
        HashMap<String, String> map = new HashMap<>();
        map.put("author_id", author_id);
        if (LoginUtilsManager.newInstance().getUserData().getData() == null) {
            map.put("user_id", "");
        } else {
            map.put("user_id", "" + LoginUtilsManager.newInstance().getUserData().getData().getId());
        }
        getPresenter().getPersonData(map);
    }


    @OnClick(R.id.back_ll)
    public void back_ll() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_layout;
    }


    private void initView() {

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    /**
     * 设置标签
     */
    String titles[] = {"作品", "喜欢"};
    private void setTabLayout() {
        app_layout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The fraction is |offset| / total scroll range, e.g. an offset of -150 with a range
            // of 300 gives 0.5, so the background shows at half its alpha.
            root.setBackgroundColor(changeAlpha(getResources().getColor(R.color.colorWindowBackground), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
        });
        // Cleared so the list holds exactly two fragments, matching the two titles given to the
        // adapter.
        mFragments.clear();
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));

        // Type 1 pairs with the first tab and type 2 with the second, in list order.
        mFragments.add(PersonCenterFragment.newInstance(1,author_id));
        mFragments.add(PersonCenterFragment.newInstance(2,author_id));


        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragments, titles);

        vp_content.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vp_content);

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Same alpha computation as the listener in setTabLayout.
        root.setBackgroundColor(changeAlpha(getResources().getColor(R.color.colorWindowBackground), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
    }


    /**
     * Keeps the color's RGB and scales only its alpha, truncating, e.g. alpha 255 with fraction
     * 0.5 gives 127 and fraction 0 gives fully transparent.
     */
    public int changeAlpha(int color, float fraction) {
        // 0f ~ 1f
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        int alpha = (int) (Color.alpha(color) * fraction);

        return Color.argb(alpha, red, green, blue);
    }



    @OnClick(R.id.tv_addfocus)
    public void tv_addfocus() {
        if(personLocalDataBean ==null){
            toast("数据异常");
            return ;
        }
        // Mode 1 is sent when is_follow is 1, and mode 2 for any other value; the presenter also
        // gets the current bean.
        if(personLocalDataBean.getData().getIs_follow() == 1){
            getPresenter().goFollow(1,author_id, personLocalDataBean);
        }else{
            getPresenter().goFollow(2,author_id, personLocalDataBean);
        }
    }


    /**
     * Keeps the bean for the follow button. An exception partway through is only logged, and the
     * views after that point keep their old values. A null region is shown as empty.
     */
    @Override
    public void getPersonDataSuccess(PersonDataBean bean) {
        try {
            this.personLocalDataBean = bean;
            stateLayout.showContentLayout();

            ImageUtil.loadImageMemory(App.context,bean.getData().getHeadimg(),headUserImg);
            tvDes.setText(bean.getData().getName());
            followNumTv.setText("" + bean.getData().getFollow_num());
            fansNumTv.setText(""+bean.getData().getFans_num());
            zanNumTv.setText("" +bean.getData().getUp_num());
            introduceTv.setText(bean.getData().getSelf_introduction());
            // Commas become spaces, e.g. "A,B" shows as "A B", and a null region shows as empty.
            String region = bean.getData().getRegion() == null ? "" : bean.getData().getRegion().replaceAll(",", " ");
            locationTv.setText("地区 ："+region);

            // Tabs are removed first so each reload replaces the two tabs rather than adding more,
            // e.g. work_num 12 gives the label "作品 12".
            tabLayout.removeAllTabs();
            tabLayout.addTab(tabLayout.newTab().setText("作品 "+ bean.getData().getWork_num()));
            tabLayout.addTab(tabLayout.newTab().setText("喜欢 "+bean.getData().getLike_num()));
            // Only is_follow values 1 and 2 give the button a label; any other value hides it.
            if(bean.getData().getIs_follow() == 1){
                tv_addfocus.setText("关注");
            }else if(bean.getData().getIs_follow() == 2){
                tv_addfocus.setText( "取消关注");
            }else{
              tv_addfocus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void getPersonDataError(String msg) {

    }
    @Override
    public void focusSuccess() {
        // Reloads so the counts and button label reflect the new follow state.
        refresh();
    }
    @Override
    public void focusError(String msg) {
        toast(msg);
    }
    @Override
    public void canceFocusSuccess() {
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in beforeSetView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because initData touches views; each event triggers a full
     * reload with the loading layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoListBeanEvent mEvent) {
        initData();
    }

}
