/*
 * Shows a merchant's orders as four swipeable tabs, and each page is a BusinessOrderFragment
 * created with its tab position. beforeSetView sets up the status bar and the title-bar back
 * button, then calls initMagicIndicator. initMagicIndicator fills the parallel mTitles and
 * fragments lists, hands both to a ViewPager adapter and builds a CommonNavigator tab strip from
 * commonNavigatorAdapter. ViewPagerHelper ties the strip to the pager, so swipes move the
 * indicator and title taps move the pager.
 */
package com.privifen.ldx.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.tool.appbar.MyViewPagerAdapter;
import com.privifen.ldx.ui.order.fragment.BusinessOrderFragment;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;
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
import java.util.List;

public class BusinessOrderListActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.toorbar)
    TitleBar toorbar;

    /**
     * Kept parallel with mTitles: position i in both lists describes the same page, and
     * commonNavigatorAdapter takes its count from this list but its titles from mTitles, so the
     * two must stay the same length.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * 商家全部订单
     *
     * @param context
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BusinessOrderListActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_order_list;
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // The title bar's left button only closes this screen.
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTitles.add("全部订单");
        mTitles.add("待付款");
        mTitles.add("待收货");
        mTitles.add("已完成");
        // One fragment per title, with the tab position as its argument, so fragment 0 pairs with
        // the first title and fragment 3 with the last.
        for (int i = 0; i < mTitles.size(); i++) {
            fragments.add(BusinessOrderFragment.newInstance(i));
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // With a limit of 4 (the title count), all four pages are created and kept, so switching
        // tabs never destroys and rebuilds a fragment.
        viewpager.setOffscreenPageLimit(mTitles.size());
        viewpager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Uses the adapter field below, which is already set at construction time. Its getCount
        // reads fragments, so this call must come after the loop that fills that list.
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Assigned as a field initializer, so it exists before beforeSetView runs. It reads fragments
     * and mTitles only when the navigator asks for counts and views.
     */
    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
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
            // Tapping a title selects its page, and the pager then reports the change through
            // ViewPagerHelper to move the indicator.
            scaleTransitionPagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
            return scaleTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
            indicator.setMode(1);
            // The 4 is in dp and is converted to pixels for the current screen density.
            indicator.setLineHeight(UIUtil.dip2px(context, 4));
            indicator.setColors(Color.parseColor("#6236FF"));
            return indicator;
        }
    };
}
