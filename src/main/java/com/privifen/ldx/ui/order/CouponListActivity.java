/*
 * Shows the user's coupons in three tabs (unused, used and expired), each backed by its own
 * fragment type. beforeSetView builds the tabs, shows the loading layout and sends one coupon
 * request, and pull-to-refresh sends the same request again. A response is first parsed for its
 * status code. When the code is 200, it is parsed again as a CouponListBean, and that same bean
 * goes to all three fragments.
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
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.state.DataStateLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.CouponListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.appbar.MyViewPagerAdapter;
import com.privifen.ldx.ui.order.coupon.DontUseCouponFragment;
import com.privifen.ldx.ui.order.coupon.ExpaireCouponFragment;
import com.privifen.ldx.ui.order.coupon.UserCouponFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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
import java.util.HashMap;
import java.util.List;

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.toorbar)
    TitleBar toolbar;

    /**
     * Parallel to mTitles: index 0 is the unused tab, 1 the used tab and 2 the expired tab, in the
     * order initMagicIndicator adds them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * Typed references to the same fragments held in the list, so the request callback can call
     * setData on each without casting.
     */
    private DontUseCouponFragment dontUseCouponFragment; //未使用
    private ExpaireCouponFragment expaireCouponFragment;  //已过期
    private UserCouponFragment userCouponFragment; //已使用

    /**
     * 优惠券列表
     *
     * @param context
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CouponListActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // Runs before getCouponList, so the three fragment fields are already set when the
        // response callback uses them.
        initMagicIndicator();
        // The loading layout stays up until the first response or failure switches to the content
        // layout.
        stateLayout.showLoadingLayout();
        getCouponList();
        // Pull-to-refresh repeats the first request. Both callback paths call finishRefresh to
        // stop the refresh animation.
        smartRefresh.setOnRefreshListener(refreshLayout -> getCouponList());
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    private void initMagicIndicator() {
        mTitles.add("未使用");
        mTitles.add("已使用");
        mTitles.add("已过期");
        // All three fragments get the same argument 0. Which tab a fragment appears under depends
        // only on its position in fragments.
        dontUseCouponFragment = DontUseCouponFragment.newInstance(0);
        userCouponFragment = UserCouponFragment.newInstance(0);
        expaireCouponFragment = ExpaireCouponFragment.newInstance(0);
        fragments.add(dontUseCouponFragment);
        fragments.add(userCouponFragment);
        fragments.add(expaireCouponFragment);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // A limit of 3 keeps all three pages created, so the pager never destroys a fragment that
        // the request callback writes to.
        viewpager.setOffscreenPageLimit(mTitles.size());
        viewpager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Takes the count from fragments and each title from mTitles at the same index, so both lists
     * must stay equal in length.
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
            scaleTransitionPagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
            return scaleTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
            indicator.setMode(1);
            indicator.setLineHeight(UIUtil.dip2px(context, 4));
            indicator.setColors(Color.parseColor("#6236FF"));
            return indicator;
        }
    };

    /**
     * 获取优惠券列表
     */
    private void getCouponList() {
        HashMap<String, String> map = new HashMap<>();
        // The same fixed parameter is sent on the first load and on every refresh.
        map.put("type", "0");
        RequestManager.getCouponList(this, map, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // The refresh is stopped and the content layout shown before parsing. This way
                // neither spinner stays up if parsing throws or the code is not 200.
                smartRefresh.finishRefresh();
                stateLayout.showContentLayout();
                try {
                    // This first parse reads only the shared status fields. Only when the code is
                    // 200 is the raw response parsed a second time into the full bean.
                    RequestBean requestBean = new Gson().fromJson(response.toString(), RequestBean.class);
                    if (requestBean.getCode() == 200) {
                        CouponListBean valid = new Gson().fromJson(response.toString(), CouponListBean.class);
                        dontUseCouponFragment.setData(valid);
                        userCouponFragment.setData(valid);
                        expaireCouponFragment.setData(valid);
                    } else {
                        // A non-200 code leaves the fragments' current data untouched and only
                        // shows the server's message.
                        ToastToolsHelper.show(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    // Malformed or unexpected JSON is caught here and only logged, so the user
                    // sees the content layout with no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String message) {
                // The failure path repeats the success path's cleanup, so the loading and refresh
                // states end here too.
                smartRefresh.finishRefresh();
                stateLayout.showContentLayout();
                ToastToolsHelper.show(message);
            }
        });
    }
}
