/*
 * Shows goods grouped into category tabs, keeps a running count of the selected goods, and submits
 * the chosen ids to the store. When the screen is set up, refresh() fetches the categories and
 * builds one TakeGoodsFragment per category, and commonNavigatorAdapter draws the tab strip from
 * the same two lists. Each GoodsBeanEvent re-scans every fragment's adapter data to rebuild count
 * and goodsId. A tap on sureTv strips the trailing comma and calls addGoodsStore(), which
 * broadcasts success over EventBus and closes the screen.
 */
package com.privifen.ldx.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.GoodsBeanEvent;
import com.privifen.ldx.bean.GoodsCateBean;
import com.privifen.ldx.bean.TakeGoodsListBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.interceptor.RetrofitHelper;
import com.privifen.ldx.ui.goods.fragment.TakeGoodsFragment;
import com.privifen.ldx.vp.ViewMaterialFragmentPagerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeGoodsActivity extends BaseActivity {
    /**
     * Kept index-aligned with mTitles by refresh(): entry i is the page for the category titled
     * mTitles.get(i).
     */
    List<TakeGoodsFragment> fragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Reads fragments and mTitles directly, so it reflects whatever refresh() last put in them;
     * three categories give getCount() 3 and tabs 0 to 2.
     */
    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            // Safe only while mTitles holds at least getCount() entries, which refresh() keeps by
            // adding one title per fragment.
            simplePagerTitleView.setText(mTitles.get(index));
            simplePagerTitleView.setTextSize(17);
            // Normal and selected colours are the same, so selecting a tab doesn't change its
            // colour.
            simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
            simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));

            TextPaint tp = simplePagerTitleView.getPaint();
            tp.setFakeBoldText(true); //设置加粗

            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is captured per tab, so each title jumps the pager to its own page.
                    viewPager.setCurrentItem(index);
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
            // 4dp is converted to pixels for the current screen density.
            indicator.setLineHeight(UIUtil.dip2px(context, 4));
            indicator.setColors(Color.parseColor("#6236FF"));
            return indicator;
        }
    };

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.goodsCountTv)
    TextView goodsCountTv;
    @BindView(R.id.toorbar)
    TitleBar toorbar;
    /**
     * Number of selected goods across all tabs; onEvent rebuilds it, refresh() resets it to 0, and
     * sureTv() refuses to submit while it is 0 or below.
     */
    int count = 0;
    @BindView(R.id.emptyRela)
    RelativeLayout emptyRela;
    @BindView(R.id.empty1Rela)
    RelativeLayout empty1Rela;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TakeGoodsActivity.class));
    }

    /**
     * Any non-null "type" extra makes addGoodsStore() open MyShowStoreActivity after a successful
     * submit; the one-argument overload leaves it unset.
     */
    public static void startActivity(Context context, String type) {
        context.startActivity(new Intent(context, TakeGoodsActivity.class).putExtra("type", type));
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // Registration is needed for onEvent to receive selection changes; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) // 状态栏字体是深色
                .init();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        // Loads the categories once on entry; the listener below reloads them on every pull-down.
        refresh();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_take_goods;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Requests the category list with pid "0" and rebuilds the tabs and pages from the reply, or
     * shows the empty layout when no categories come back.
     */
    private void refresh() {
        Map<String, String> map = new HashMap<>();
        map.put("pid", "0");
        RetrofitHelper.getInstance().getGoodsCateList(map)
                .subscribe(new BaseObserver(TakeGoodsActivity.this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object content) {
                        // Stopped before any parsing, so the pull-to-refresh spinner ends even on
                        // an error code or a parse exception.
                        smartRefresh.finishRefresh();
                        try {
                            // Parsed first as a generic envelope just to read code and msg; a
                            // non-200 code shows msg and leaves the existing tabs untouched.
                            RequestBean requestBean = new Gson().fromJson(content.toString(), RequestBean.class);
                            if (requestBean.getCode() != 200) {
                                toast(requestBean.getMsg());
                                return;
                            }
                            // The pages are about to be replaced, so the counter label starts
                            // again at zero.
                            count = 0;
                            goodsCountTv.setText("已选" + count + "件商品");
                            GoodsCateBean goodsCateBean = new Gson().fromJson(content.toString(), GoodsCateBean.class);
                            if (goodsCateBean.getData().size() > 0) {
                                emptyRela.setVisibility(View.GONE);
                                viewPager.setVisibility(View.VISIBLE);
                                empty1Rela.setVisibility(View.VISIBLE);
                                // Both lists are emptied before refilling so a reload doesn't
                                // duplicate tabs.
                                fragments.clear();
                                mTitles.clear();
                                for (GoodsCateBean.DataBean dataBean : goodsCateBean.getData()) {
                                    mTitles.add(dataBean.getTitle());
                                    // The category id is passed as a string, e.g. cate_id 12
                                    // becomes "12".
                                    fragments.add(TakeGoodsFragment.newInstance(dataBean.getCate_id() + ""));
                                }
                                ViewMaterialFragmentPagerAdapter adapter = new ViewMaterialFragmentPagerAdapter(getSupportFragmentManager(), TakeGoodsActivity.this, fragments, mTitles);
                                adapter.clear(viewPager);
                                // The limit equals the category count, so the pager keeps every
                                // page loaded, not just the neighbours of the current one.
                                viewPager.setOffscreenPageLimit(mTitles.size());
                                viewPager.setAdapter(adapter);

                                // A new navigator is made on each reload and bound to the pager,
                                // so the tab strip reads the freshly filled lists.
                                CommonNavigator commonNavigator = new CommonNavigator(TakeGoodsActivity.this);
                                commonNavigator.setAdjustMode(false);
                                commonNavigator.setAdapter(commonNavigatorAdapter);
                                magicIndicator.setNavigator(commonNavigator);
                                ViewPagerHelper.bind(magicIndicator, viewPager);
                            } else {
                                emptyRela.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.GONE);
                                empty1Rela.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any parse or view failure is only printed; the screen keeps its
                            // previous state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On a failed request the spinner is stopped and nothing else changes.
                        smartRefresh.finishRefresh();
                    }
                }));
    }

    /**
     * Runs on the main thread because it writes goodsCountTv.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsBeanEvent goodsBeanEvent) {
        // Both totals are rebuilt from scratch over every fragment, group and goods item; with ids
        // 5 and 9 selected, count becomes 2 and goodsId "5,9,".
        count = 0;
        goodsId = "";
        for (TakeGoodsFragment takeGoodsFragment : fragments) {
            for (TakeGoodsListBean.DataBeanX.DataBean dataBean : takeGoodsFragment.getTakeGoodsRvAdepter().getData()) {
                Log.e("goods===", "当前视图为====" + dataBean.getGoods().size());
                for (TakeGoodsListBean.DataBeanX.DataBean.GoodsBean goodsBean : dataBean.getGoods()) {
                    if (goodsBean.isSelect()) {
                        count++;
                        goodsId += goodsBean.getId() + ",";
                    }
                }
            }
        }
        goodsCountTv.setText("已选" + count + "件商品");
    }

    /**
     * Comma-joined ids of the selected goods, rebuilt by onEvent with a trailing comma that
     * sureTv() removes before sending.
     */
    String goodsId = "";

    @OnClick(R.id.sureTv)
    public void sureTv() {
        // Checks count, not goodsId, so the guard depends on onEvent having run after the last
        // selection change.
        if (count <= 0) {
            toast("请选择商品");
            return;
        }
        // strip the trailing comma only once, so a repeated tap keeps the ids intact
        if (goodsId.endsWith(",")) {
            goodsId = goodsId.substring(0, goodsId.length() - 1);
        }
        addGoodsStore();
    }

    private void addGoodsStore() {
        // Sends the ids as the JSON field goods_id, e.g. "5,9".
        RequestManager.addStoreGoods(this, JSONReqParams.construct().put("goods_id", goodsId).buildRequestBody(), new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object content) {
                try {
                    RequestBean requestBean = new Gson().fromJson(content.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        toast(requestBean.getMsg());
                        return;
                    }
                    // Tells other subscribers the goods were added before this screen closes.
                    EventBus.getDefault().post(EventConfig.ADDGOODSSTORESUCCESS);
                    if (getIntent().getStringExtra("type") != null) {
                        MyShowStoreActivity.startActivity(TakeGoodsActivity.this);
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request gives no feedback, and the screen stays open.
            @Override
            public void onFailre(String errorMsg) {

            }
        });
    }
}
