/*
 * Shows three order lists, one PromoteOrderFragment per tab, in a ViewPager driven by a
 * MagicIndicator tab strip. beforeSetView sets the status bar, then initMagicIndicator fills the
 * shared fragments and mTitles lists. The ViewPager adapter and the navigator adapter both read
 * those lists by the same index. Tapping a tab title moves the pager, and ViewPagerHelper keeps
 * the strip in step when the user swipes. The toolbar's left button closes the activity.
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
import com.privifen.ldx.ui.order.fragment.PromoteOrderFragment;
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

public class PromoteOrderListActivity extends BaseActivity {


    @BindView(R.id.toorbar)
    TitleBar toolbar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Starts the screen with no extras; each fragment gets its type from its tab position, not
     * from the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PromoteOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).init();
        // Needs viewpager and magicIndicator to be bound already, as does the toolbar call below.
        initMagicIndicator();
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fragments and titles are kept in parallel: index i in one matches index i in the other,
     * which getTitleView relies on when it reads mTitles.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();


    private void initMagicIndicator() {

        mTitles.add("带货商品");
        mTitles.add("下级订单");
        mTitles.add("商户订单");

        for (int i = 0; i < mTitles.size(); i++) {
            // Types are 1-based: the first title gets newInstance(1) and the third gets
            // newInstance(3).
            fragments.add(PromoteOrderFragment.newInstance(i + 1));
        }

        /**
         * ViewPager 设置适配器
         */
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);

        // With three titles the limit is 3, at least the number of other pages, so no page is torn
        // down when the user switches tabs.
        viewpager.setOffscreenPageLimit(mTitles.size());
        viewpager.setAdapter(adapter);
        /**
         * CommonNavigator 自定义title
         */
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        /**
         * ViewPager 关联 MagicIndicator
         */
        ViewPagerHelper.bind(magicIndicator, viewpager);

    }


    /**
     * Builds the tab views for the navigator. getCount and getTitleView read the lists filled in
     * initMagicIndicator, so that filling must happen before the navigator asks for titles.
     */
    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // The count follows the fragment list, 3 here, which keeps each tab paired with one
            // page.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int i) {
            ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            simplePagerTitleView.setText(mTitles.get(i));
            simplePagerTitleView.setTextSize(17);
            simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
            // Normal and selected colors are the same, so the selected tab stands out only by the
            // scale transition and the line indicator.
            simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
            simplePagerTitleView.getPaint().setFakeBoldText(true);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // i is final, so each listener keeps its own tab index; tapping the second
                    // title shows page 1.
                    viewpager.setCurrentItem(i);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
            indicator.setMode(1);
            // The line is 4 dp tall, converted to pixels for the current screen density.
            indicator.setLineHeight(UIUtil.dip2px(context, 4));
            indicator.setColors(Color.parseColor("#6236FF"));
            return indicator;
        }
    };


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_promote_order_list;
    }
}
