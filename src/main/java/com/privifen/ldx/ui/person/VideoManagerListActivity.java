/*
 * Shows a banner carousel above five tabbed video lists and lets the user open the video order
 * screen. beforeSetView styles the status bar, builds one VideoListFragment per title behind a
 * pager with a tab strip bound to it, and then requests the banner images. Selecting a page calls
 * that fragment's doRefresh, so fragments and mTitles must stay the same length and in the same
 * order. Banner data arrive asynchronously through RequestManager, and the response string is
 * parsed twice with Gson: once for the status code and once for the image list.
 */
package com.privifen.ldx.ui.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.im.mybanner.Banner;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.CommonBannerBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.appbar.MyViewPagerAdapter;
import com.privifen.ldx.tool.vputil.GlideSetImageLoader;
import com.privifen.ldx.ui.order.PayVideoOrderActivityActivity;
import com.privifen.ldx.ui.person.fragment.VideoListFragment;
import com.ys.slideindicator.magicindicator.MagicIndicator;
import com.ys.slideindicator.magicindicator.ViewPagerHelper;
import com.ys.slideindicator.magicindicator.buildins.UIUtil;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频管理
 */
public class VideoManagerListActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Shared by index: fragment i is shown under title i, the tab strip takes its count from
     * fragments, and it takes its text from mTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();


    /**
     * Starts the screen without extras, so callers pass nothing but a context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VideoManagerListActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }


    @OnClick(R.id.ll_raight_text)
    public void ll_raight_text() {
        //视频订单
        PayVideoOrderActivityActivity.startActivity(this);
    }


    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The tabs are built before the banner request, so the pager is usable whatever that
        // request returns.
        initView();
        getBanner();

    }

    private void initView() {

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTitles.add("作品");
        mTitles.add("私密");
        mTitles.add("喜欢");
        mTitles.add("收藏");
        mTitles.add("审批");
        // Fragments receive 1-based numbers: tab index 0 gets 1 and the last of the five titles
        // gets 5.
        for (int i = 0; i < mTitles.size(); i++) {
            fragments.add(VideoListFragment.newInstance(i + 1));
        }
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // A limit equal to the tab count (5) keeps every fragment alive while it is off screen
        // instead of destroying it.
        viewpager.setOffscreenPageLimit(mTitles.size());
        viewpager.setAdapter(myViewPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each selection, by tap or by swipe, reloads the chosen tab's list through
                // refresh.
                refresh(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15f);
        //设置adjust_mode=true,后文字所占的空间就能够根据位置智能调整位置.设置adjust_mode=false,则能够完全填充整个title
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts fragments rather than titles; both lists hold five entries as built
                // above.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(mTitles.get(index));
                scaleTransitionPagerTitleView.setTextSize(17);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                scaleTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                // Tapping a title moves the pager, and ViewPagerHelper.bind below carries pager
                // movement back to the strip.
                scaleTransitionPagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
                // The line is sized to the title text, inset by 35dp, drawn 2dp high and in a
                // single colour.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(UIUtil.dip2px(context, 35));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#6236FF"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets weight 1, so in adjust mode the five tabs split the width
                // evenly.
                return 1;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    private void getBanner() {
        RequestManager.getVideoManagerBanner(this, new HashMap<>(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object t) {
                // Parse errors and missing data are only logged here; the user sees nothing, and
                // the banner stays empty.
                try {
                    RequestBean requestBean = new Gson().fromJson(t.toString(), RequestBean.class);
                    // Any code other than 200 shows the server message and stops before the second
                    // parse.
                    if (requestBean.getCode() != 200) {
                        ToastToolsHelper.show(requestBean.getMsg());
                        return;
                    }
                    // The same response string is parsed again, this time into the typed banner
                    // bean.
                    CommonBannerBean getDataBean = new Gson().fromJson(t.toString(), CommonBannerBean.class);
                    initBanner(getDataBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String msg) {
                toast(msg);
            }
        });
    }

    private void initBanner(List<CommonBannerBean.DataBean> middles) {
        //初始化轮播
        List<String> imageUrls = new ArrayList<>();
        // URLs are added in the order of middles, so a banner position indexes middles directly; a
        // null list throws here, and the catch in getBanner absorbs it.
        for (CommonBannerBean.DataBean bannerinfo : middles) {
            imageUrls.add(bannerinfo.getImages());
        }
        // Each image stays up for 3000 ms before the carousel advances.
        banner.setImages(imageUrls).setImageLoader(new GlideSetImageLoader()).setDelayTime(3000).setOnBannerListener(position -> {
        }).start();
        // Replaces the listener set in the chain above; the position maps back to middles because
        // imageUrls was built in the same order.
        banner.setOnBannerListener(position -> {
            CommonBannerBean.DataBean dataBean = middles.get(position);

        });
    }

    /**
     * 刷新
     */
    private void refresh(int index) {
        // The cast holds because initMagicIndicator fills fragments only with VideoListFragment
        // instances.
        VideoListFragment videoListFragment = (VideoListFragment) fragments.get(index);
        videoListFragment.doRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_manager_list;
    }


}
