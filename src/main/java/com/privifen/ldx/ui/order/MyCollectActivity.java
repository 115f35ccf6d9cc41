/*
 * Hosts two collection tabs, one for stores and one for goods, in a ViewPager with a
 * MagicIndicator header, plus a manage mode for bulk removal. poaition holds the current tab index
 * and decides which fragment receives select-all and delete, and which wording the counter uses.
 * The counter and the select-all icon are updated in two ways: from CollectListEventBean events
 * posted over EventBus, and by recounting the fragment's list when the tab changes. Deletion
 * gathers the selected ids, asks for confirmation in a DeleteDialog, and calls
 * RequestManager.canceMoreCollect. On code 200 those ids are removed from the tab's fragment.
 */
package com.privifen.ldx.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.CollectListBean;
import com.privifen.ldx.bean.CollectListEventBean;
import com.privifen.ldx.dialog.DeleteDialog;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.appbar.MyViewPagerAdapter;
import com.privifen.ldx.ui.order.fragment.GoodsCollectFragment;
import com.privifen.ldx.ui.order.fragment.StoreCollectFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectActivity extends BaseActivity {
    /**
     * Starts this screen from any Context. It needs no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collect;
    }

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.ll_raight_text)
    LinearLayout ll_raight_text;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.sureTv)
    TextView sureTv;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.choiceReal)
    RelativeLayout choiceReal;
    @BindView(R.id.selectImgLL)
    ImageView selectImgLL;
    /**
     * fragments and mTitles are parallel lists, with index 0 for the store tab and index 1 for the
     * goods tab. The navigator adapter reads both by the same index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private StoreCollectFragment storeCollectFragment;
    private GoodsCollectFragment goodsCollectFragment;
    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }
    /**
     * True while manage mode is on. Only jussage flips it.
     */
    private boolean isManager = false;
    /**
     * Index of the selected page. It starts at 0 to match the ViewPager's first page and changes
     * only in onPageSelected.
     */
    private int poaition = 0;

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        // Registered here and unregistered in onDestroy, so onEvent receives selection changes for
        // the whole life of the activity.
        EventBus.getDefault().register(this);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ll_raight_text.setVisibility(View.VISIBLE);
        tvRight.setTextColor(Color.parseColor("#FF3263FF"));
        tvRight.setText("管理");
        title_text.setText("我的收藏");
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTitles.add("店铺收藏");
        mTitles.add("商品收藏");
        // The numbers given to each tab's fragment are the same ones that cance sends as type for
        // that tab: 3 for stores and 2 for goods.
        storeCollectFragment = StoreCollectFragment.newInstance(3);
        goodsCollectFragment = GoodsCollectFragment.newInstance(2);
        fragments.add(storeCollectFragment);
        fragments.add(goodsCollectFragment);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // With the limit equal to the tab count of 2, both fragments are kept, so their lists stay
        // available when switching tabs.
        viewpager.setOffscreenPageLimit(mTitles.size());
        viewpager.setAdapter(myViewPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager's scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is stored before the counter is recomputed, so later select-all and
                // delete taps act on the newly shown tab.
                poaition = position;
                cutTransPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.tvRight)
    public void tvRight() {
        jussage();
    }
    @OnClick(R.id.selectImgLL)
    public void selectAll(){
        // Select-all is passed to the fragment of the visible tab only.
        if (poaition == 0){
            storeCollectFragment.allSelect();
        }else {
            goodsCollectFragment.allSelect();
        }
    }
    @OnClick(R.id.sureTv)
    public void sureTv() {
        // Reset on every tap so ids from an earlier deletion never carry over.
        ids = "";
        List<String> integers = new ArrayList<>();
        // Each branch stops with a toast if the tab's list is empty or nothing is selected. So by
        // the substring below, ids always ends in at least one comma. For example, selected ids 5
        // and 9 give ids "5,9," and integers ["5","9"].
        if (poaition == 0){
            if (storeCollectFragment.getList().size() <= 0){
                ToastToolsHelper.show("暂无数据不可操作");
                return;
            }
            int num = 0;
            for (CollectListBean.DataBean dataBean:storeCollectFragment.getList()){
                if (dataBean.isSelect()){
                    num++;
                    ids = ids+dataBean.getValue_id()+",";
                    integers.add(dataBean.getValue_id()+"");
                }
            }
            if (num <= 0){
                ToastToolsHelper.show("请选择店铺");
                return;
            }
        }else {
            if (goodsCollectFragment.getList().size() <= 0){
                ToastToolsHelper.show("暂无数据不可操作");
                return;
            }
            int num = 0;
            for (CollectListBean.DataBean dataBean:goodsCollectFragment.getList()){
                if (dataBean.isSelect()){
                    num++;
                    ids = ids+dataBean.getValue_id()+",";
                    integers.add(dataBean.getValue_id()+"");
                }
            }
            if (num <= 0){
                ToastToolsHelper.show("请选择商品");
                return;
            }
        }
        // drop the trailing comma
        ids = ids.substring(0,ids.length()-1);
        // The request is sent only when the dialog's delete callback fires. Which of the two types
        // is sent depends on poaition at that moment.
        new DeleteDialog.Builder(MyCollectActivity.this).setTitle("确定取消?")
                .setDeleteCallBack(dialog -> {
                    if (poaition == 0){
                        cance(3,ids,dialog,integers);
                    }else {
                        cance(2,ids,dialog,integers);
                    }
                }).show();
    }

    /**
     * Switches both fragments, not just the visible one, into or out of selection mode through
     * refresh(boolean). It also swaps the button labels and shows or hides the bottom bar
     * choiceReal.
     */
    private void jussage() {
        if (isManager == false) {
            tvRight.setText("完成");
            sureTv.setText("取消收藏");
            isManager = true;
            storeCollectFragment.refresh(true);
            goodsCollectFragment.refresh(true);
            choiceReal.setVisibility(View.VISIBLE);
        } else {
            tvRight.setText("管理");
            sureTv.setText("确定");
            isManager = false;
            storeCollectFragment.refresh(false);
            goodsCollectFragment.refresh(false);
            choiceReal.setVisibility(View.GONE);
        }
    }
    String ids = "";
    /**
     * Builds one title view per fragment from mTitles. Tapping a title moves the pager to that
     * index, which in turn fires onPageSelected.
     */
    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            simplePagerTitleView.setText(mTitles.get(index));
            simplePagerTitleView.setTextSize(17);
            simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
            simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
            simplePagerTitleView.getPaint().setFakeBoldText(true);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewpager.setCurrentItem(index);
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
            indicator.setLineHeight(UIUtil.dip2px(context, 4));
            indicator.setColors(Color.parseColor("#6236FF"));
            return indicator;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectListEventBean bean) {
        int num = 0;
        for (CollectListBean.DataBean dataBean: bean.data) {
            if (dataBean.isSelect()){
                num++;
            }
        }
        if (poaition == 0){
            countTv.setText("已选"+num+"个店铺");
        }else {
            countTv.setText("已选"+num+"件商品");
        }
        if (bean.data.size() > 0 && num == bean.data.size()){
            selectImgLL.setImageResource(R.drawable.icon_video_select);
        }else {
            selectImgLL.setImageResource(R.drawable.icon_video_nomal);
        }
    }
    /**
     * Recounts the newly shown tab's own list, because the last event may have come from the other
     * tab. Any exception thrown while reading the list is only printed.
     */
    private void cutTransPosition(int pos) {
        try {
            int num = 0;
            if (pos == 0) {
                for (CollectListBean.DataBean dataBean: storeCollectFragment.getList()) {
                    if (dataBean.isSelect()){
                        num++;
                    }
                }
                countTv.setText("已选" + num + "个店铺");
                if ( storeCollectFragment.getList().size()>0&&num == storeCollectFragment.getList().size()){
                    selectImgLL.setImageResource(R.drawable.icon_video_select);
                }else {
                    selectImgLL.setImageResource(R.drawable.icon_video_nomal);
                }
            } else {
                for (CollectListBean.DataBean dataBean: goodsCollectFragment.getList()) {
                    if (dataBean.isSelect()){
                        num++;
                    }
                }
                if ( goodsCollectFragment.getList().size()>0&&num == goodsCollectFragment.getList().size()){
                    selectImgLL.setImageResource(R.drawable.icon_video_select);
                }else {
                    selectImgLL.setImageResource(R.drawable.icon_video_nomal);
                }
                countTv.setText("已选" + num + "件商品");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posts type and the comma-joined ids, then parses the reply with Gson into a RequestBean. On
     * code 200 the dialog is closed, the listed ids are removed from the current tab's fragment
     * and the counter is reset to zero. Any other code, or a failed request, only shows a toast
     * and leaves the dialog open.
     */
    private void cance(int type,String ids,Dialog dialog,List<String> integers) {
        RequestManager
                .canceMoreCollect(MyCollectActivity.this,
                        JSONReqParams.construct()
                                .put("type", type + "")
                                .put("ids", ids + "").buildRequestBody(),
                        new RequestManager.OnResponseListener() {
                            @Override
                            public void onSuccess(Object whatever) {
                                try {
                                    RequestBean requestBean = new Gson().fromJson(whatever.toString(), RequestBean.class);
                                    if (requestBean.getCode() == 200) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        if (poaition == 0){
                                            storeCollectFragment.delete(integers);
                                            countTv.setText("已选0个店铺");
                                        }else {
                                            goodsCollectFragment.delete(integers);
                                            countTv.setText("已选0件商品");
                                        }
                                    }else {
                                        toast(requestBean.getMsg());
                                    }
                                }catch (Exception e){
                                    // A reply that cannot be parsed as a RequestBean ends up here
                                    // and is only printed.
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailre(String msg) {
                                toast(msg);
                            }
                        });
    }
}
