/*
 * Shows the buyer's orders as four tabbed GoodsOrderFragment pages with a shared search box, and
 * starts payment for orders when other screens ask for it. The tab strip and ViewPager are linked,
 * and the search key is pushed to the visible fragment on every edit and on every page change.
 * Because all pages stay cached, each fragment keeps its own list while the key follows the user.
 * Payment requests arrive as OrderEventBean on EventBus. Depending on the type, they either call
 * the dealer pay endpoint or fetch WeChat pay parameters and hand them to the WeChat SDK, and
 * success is announced as EventConfig.ORDERFRESH.
 */
package com.privifen.ldx.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.privifen.ldx.bean.OrderEventBean;
import com.privifen.ldx.bean.WxOrderBean;
import com.privifen.ldx.bean.WxPayInfoBean;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.appbar.MyViewPagerAdapter;
import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.inputEdt)
    EditText inputEdt;
    @BindView(R.id.img_delete_phone)
    ImageView img_delete_phone;
    @BindView(R.id.root)
    LinearLayout root;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Current search text, kept trimmed by the TextWatcher; "" means no filter.
     */
    private String key = "";
    /**
     * Tab requested by the caller, read from the "index" extra in jussage.
     */
    private String index;

    /**
     * index is a string such as "2"; jussage maps "0" to "3" onto the tab of that number.
     */
    public static void startActivity(Context context, String index){
        context.startActivity(new Intent(context, MyOrderActivity.class)
                .putExtra("index", index)
        );
    }
    @Override
    protected void beforeSetView() {
        // Registration comes first so that order events are received as soon as the screen is
        // built; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
        initMagicIndicator();
        setClick();
        // Returning false hides the keyboard but still lets the touch reach child views.
        root.setOnTouchListener((v, event) -> {
            hideSoftInput();
            return false;
        });

    }

    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }

    /**
     * Four titles, one fragment each, built in the same order so tab i, page i and
     * fragments.get(i) always match.
     */
    private void initMagicIndicator() {

        mTitles.add("全部订单");
        mTitles.add("待付款");
        mTitles.add("待收货");
        mTitles.add("已完成");
        for (int i = 0; i < mTitles.size(); i++) {
            fragments.add(GoodsOrderFragment.newInstance(i));
        }
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        // With a limit equal to the page count, no page is ever destroyed, so casting
        // fragments.get(i) and calling doSearch on it always reaches a live fragment.
        viewpager.setOffscreenPageLimit(mTitles.size());//Viewpager缓存全部页面

        viewpager.setAdapter(myViewPagerAdapter);//设置viewpager

        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdjustMode(true);//设置tab均匀分布屏幕

        // commonNavigatorAdapter is a field initializer, so it already exists here even though it
        // is declared further down.
        commonNavigator.setAdapter(commonNavigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);//设置indicator

        ViewPagerHelper.bind(magicIndicator, viewpager);//滑动viewpager时同步tab标题

        // Only onPageSelected matters: it re-applies the current search text to the page that just
        // came into view.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                transPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter and listener are set, so the page change it may cause also
        // triggers transPage.
        jussage();
    }

    /**
     * Example: "2" moves the pager to page 2 and marks the third tab; a null extra leaves the
     * first tab showing.
     */
    private void jussage() {
        index = getIntent().getStringExtra("index");
        if (index!=null){
            if ("0".equals(index)){
                viewpager.setCurrentItem(0);
                setSelect(0);
            }else if("1".equals(index)){
                viewpager.setCurrentItem(1);
                setSelect(1);
            }else if("2".equals(index)){
                viewpager.setCurrentItem(2);
                setSelect(2);
            }else if("3".equals(index)){
                viewpager.setCurrentItem(3);
                setSelect(3);
            }else if("4".equals(index)){
                viewpager.setCurrentItem(4);
                setSelect(4);
            }
        }
    }

    /**
     * Tells the navigator directly which tab is selected, so the tab highlight matches the page
     * without waiting for scroll callbacks.
     */
    private void setSelect(int i) {
        magicIndicator.getNavigator().onPageSelected(i);
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // Reads fragments at call time, so the tab count follows whatever initMagicIndicator
            // added before setAdapter.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int i) {
            ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);

            // i indexes mTitles, which is in step with fragments, so getCount never asks past the
            // end.
            commonPagerTitleView.setText(mTitles.get(i));


            commonPagerTitleView.setTextSize(17);

            commonPagerTitleView.setNormalColor(Color.parseColor("#333333"));//未选中字体颜色

            // Normal and selected colours are the same, so the active tab is marked by the scale
            // change and the indicator line only.
            commonPagerTitleView.setSelectedColor(Color.parseColor("#333333"));//选中字体颜色

            commonPagerTitleView.getPaint().setFakeBoldText(true);//字体加粗

            // i is the tab position captured for this view; tapping it changes the page, and
            // onPageSelected then runs the search.
            commonPagerTitleView.setOnClickListener(view -> {
                viewpager.setCurrentItem(i);
            });

            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {

            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setStartInterpolator(new AccelerateInterpolator());//设置加速指示器

            indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));

            // WRAP_CONTENT makes the line as wide as the title text, not the whole tab.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

            // 4 is in dp; dip2px converts it so the line is the same physical height on every
            // screen density.
            indicator.setLineHeight(UIUtil.dip2px(context, 4));

            indicator.setColors(Color.parseColor("#6236FF"));


            return indicator;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs on every edit, so the list filters as the user types. Example: "  ab " sets key to
        // "ab", shows the clear icon and searches "ab"; "   " sets key to "", hides it and
        // searches "".
        @Override
        public void afterTextChanged(Editable s) {
            key = s.toString().trim();
            if (s.toString().trim().length() > 0) {
                img_delete_phone.setVisibility(View.VISIBLE);
            } else {
                img_delete_phone.setVisibility(View.GONE);
            }
            search(key);
        }
    };

    @OnClick(R.id.img_delete_phone)
    public void img_delete_phone() {
        hideSoftInput();
        img_delete_phone.setVisibility(View.GONE);
        inputEdt.setText("");
        key = "";
        search("");
    }

    private void setClick() {

        // Single-line text with a search action key; a multi-line type would show Enter instead of
        // the search button.
        inputEdt.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEdt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = inputEdt.getText().toString();
                // The check uses the untrimmed text, so spaces alone pass and are searched as
                // typed.
                if (TextUtils.isEmpty(search)) {
                    toast("当前内容不能为空");
                    // Returning false leaves the action unconsumed, so the keyboard stays open
                    // after the toast.
                    return false;
                }
                hideSoftInput();
                key = search;
                search(search);
                return true;
            }
            return false;
        });
        inputEdt.addTextChangedListener(textWatcher);
    }

    /**
     * Only the visible page is searched; other pages pick up the key in transPage when they are
     * selected.
     */
    private void search(String key) {
        int i = viewpager.getCurrentItem();
        GoodsOrderFragment fragment = (GoodsOrderFragment) fragments.get(i);
        fragment.doSearch(key);
    }

    private void transPage(int position) {
        GoodsOrderFragment fragment = (GoodsOrderFragment) fragments.get(position);
        // Reads the box directly, so the result is the same whether key came from the watcher or
        // the IME path.
        fragment.doSearch(inputEdt.getText().toString().trim());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called only for touches no child consumed, so tapping blank space closes the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftInput() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide from, so nothing is done.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            if (mInputMethodManager!=null){
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEventBean eventBean) {
        // Type 5 goes to the dealer pay endpoint and opens nothing in WeChat; every other type
        // fetches WeChat pay parameters.
        if (eventBean.type == 5) {
            jingxiaoshangPay(eventBean.orderId);
        } else {
            getPayInfo(eventBean.orderId);
        }
    }

    /**
     * Turns a WeChat order event into the shared ORDERFRESH broadcast, so listeners reload as they
     * do after a dealer payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxOrderBean eventBean) {
        EventBus.getDefault().post(EventConfig.ORDERFRESH);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
    }

    private void initView() {

    }

    /**
     * The reply is parsed twice: first as RequestBean for the code, then as WxPayInfoBean. A
     * non-200 code shows the server message. Parse errors, including a missing data block inside
     * setPayInfo, are only logged. A network failure shows its message.
     */
    private void getPayInfo(String order_id) {
        // type "2" is sent as a fixed value with every pay-info request from this screen.
        RequestBody requestBody = JSONReqParams.construct()
                .put("order_id", order_id)
                .put("type", "2")
                .buildRequestBody();

        RequestManager.getWxPayInfo(this, requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson((data.toString()), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        toast(requestBean.getMsg());
                        return;
                    }

                    WxPayInfoBean wxPayInfoBean = new Gson().fromJson((data.toString()), WxPayInfoBean.class);
                    setPayInfo(wxPayInfoBean);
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


    //经销商支付
    private void jingxiaoshangPay(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        RequestManager.dealer_order_pay(this, params, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    RequestBean requestBean = new Gson().fromJson((data.toString()), RequestBean.class);
                    // On 200 the order lists are told to reload through ORDERFRESH; any other code
                    // shows the server message.
                    if (requestBean.getCode() == 200) {
                        EventBus.getDefault().post(EventConfig.ORDERFRESH);
                    } else {
                        ToastToolsHelper.show(requestBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String msg) {
                ToastToolsHelper.show(msg);
            }
        });

    }

    /**
     * Copies the server's signed fields unchanged into a PayReq; a change to any of them makes the
     * signature no longer match.
     */
    private void setPayInfo(final WxPayInfoBean wxPayInfoBean) {
        // Static field set before the request goes out; WXPayEntryActivity reads it, so it must be
        // written first.
        WXPayEntryActivity.TYPE = 3;
        IWXAPI api = WXAPIFactory.createWXAPI(MyOrderActivity.this, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        //微信支付分配的公众号ID
        req.appId = wxPayInfoBean.getData().getAppid();
        //商户号
        req.partnerId = wxPayInfoBean.getData().getPartnerid();
        //预支付交易会话ID
        req.prepayId = wxPayInfoBean.getData().getPrepayid();
        //扩展字段
        req.packageValue = wxPayInfoBean.getData().getPackageX();
        //随机字符串
        req.nonceStr = wxPayInfoBean.getData().getNoncestr();
        //时间戳
        req.timeStamp = wxPayInfoBean.getData().getTimestamp();
        //签名
        req.sign = wxPayInfoBean.getData().getSign();
        // sendReq only hands the request to the WeChat app; the result comes back through
        // WXPayEntryActivity, not here.
        api.sendReq(req);
    }
}
