/*
 * Drives the personal-center tab: shows the user's profile, counters and a four-column grid of
 * feature entries, and opens the screen behind each tapped entry or button. On every onResume,
 * jussage fills the profile from the server when the network is reachable, from locally cached
 * JSON when offline, or resets it to a logged-out view. setData is the one place that parses that
 * JSON and stores userInfoBean, which the grid and several buttons read; until a parse succeeds it
 * is null and those handlers show an error toast instead. EventBus events for profile edit,
 * register, login and logout reload the profile, and the subscription lasts from init to
 * onDestroyView.
 */
package com.privifen.ldx.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseLazyFragment;
import com.common.baselibrary.request.RequestBean;
import com.google.gson.Gson;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.MyPersonRvAdepter;
import com.privifen.ldx.adepter.bean.MyClassBean;
import com.privifen.ldx.bean.TxBean;
import com.privifen.ldx.bean.UserInfoBean;
import com.privifen.ldx.dialog.MobilePhoneDialog;
import com.privifen.ldx.dialog.TakeGoodsPromoteDialog;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.smart.ShareUtils;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.interceptor.RetrofitHelper;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.ui.CommonWebViewActivity;
import com.privifen.ldx.ui.InviteFriendActivity;
import com.privifen.ldx.ui.MyCommunityActivity;
import com.privifen.ldx.ui.goods.ApplyBusinessActivity;
import com.privifen.ldx.ui.goods.MyShowStoreActivity;
import com.privifen.ldx.ui.goods.TakeGoodsActivity;
import com.privifen.ldx.ui.message.MessageLogisticsListActivity;
import com.privifen.ldx.ui.order.BusinessOrderListActivity;
import com.privifen.ldx.ui.order.CouponListActivity;
import com.privifen.ldx.ui.order.MyCollectActivity;
import com.privifen.ldx.ui.order.MyOrderActivity;
import com.privifen.ldx.ui.order.PromoteOrderListActivity;
import com.privifen.ldx.ui.person.MyFansListActivity;
import com.privifen.ldx.ui.person.MyFocusListActivity;
import com.privifen.ldx.ui.person.UserTxActivity;
import com.privifen.ldx.ui.person.VideoManagerListActivity;
import com.privifen.ldx.ui.person.WorksListActivity;
import com.privifen.ldx.ui.user.setting.AccountsSecurityActivity;
import com.privifen.ldx.ui.user.setting.PersonSettingActivity;
import com.privifen.ldx.widge.album.App;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseLazyFragment {


    @BindView(R.id.classfyListRv)
    RecyclerView classfyListRv;
    private MyPersonRvAdepter myPersonRvAdepter;
    /**
     * Assigned in setData only after the envelope code is 200; it stays unchanged when setData
     * returns early or the typed parse throws.
     */
    private UserInfoBean userInfoBean;
    @BindView(R.id.userNameTvOne)
    TextView userNameTv;
    @BindView(R.id.userPhoneTvOne)
    TextView userPhoneTv;
    @BindView(R.id.loginTypeLL)
    LinearLayout loginTypeLL;
    @BindView(R.id.loginTypeTv)
    TextView loginTypeTv;
    @BindView(R.id.storeImg)
    ImageView storeImg;
    @BindView(R.id.icon_user_head_img)
    ImageView icon_user_head_img;
    /**
     * setData fills these seven counters in order with follows, fans, praise, works, order profit,
     * goods money and show count; loginOut resets them.
     */
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.numTv1)
    TextView numTv1;
    @BindView(R.id.numTv2)
    TextView numTv2;
    @BindView(R.id.numTv3)
    TextView numTv3;
    @BindView(R.id.numTv4)
    TextView numTv4;
    @BindView(R.id.numTv5)
    TextView numTv5;
    @BindView(R.id.numTv6)
    TextView numTv6;

    public MineFragment() {
    }

    @Override
    public void init(View rootView) {
        // Paired with unregister in onDestroyView, so each time the view is created and torn down
        // the subscription is added and removed once.
        EventBus.getDefault().register(this);
        initRv();

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();

    }

    private void initRv() {
        // Four entries per row.
        classfyListRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        myPersonRvAdepter = new MyPersonRvAdepter(R.layout.item_myactivityclass_layout);
        classfyListRv.setAdapter(myPersonRvAdepter);
        // Entries come from ShareUtils.getMinePersonBeanList(); each click below is matched
        // against the entry's getData() label.
        myPersonRvAdepter.setNewData(ShareUtils.getMinePersonBeanList());
        myPersonRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            MyClassBean myClassBean = myPersonRvAdepter.getData().get(position);
            // Nothing opens for a logged-out user beyond whatever loginSuccess() does itself.
            if (!LoginUtilsManager.newInstance().loginSuccess()) {
                return;
            }
            // Labels are compared with the constant on the left, so a null label never throws; any
            // label not matched, null included, falls through to the last branch and opens the
            // logistics message list, while "商户推广订单" alone does nothing.
            if ("视频管理".equals(myClassBean.getData())) {
                VideoManagerListActivity.startActivity(getActivity());
            } else if ("推广订单".equals(myClassBean.getData())) {
                //我的推广订单
                PromoteOrderListActivity.startActivity(getActivity());
            } else if ("商户订单".equals(myClassBean.getData())) {
                //如果不是商户,申请商户
                if (userInfoBean != null) {
                    // Suppliers (is_supplier 1) open their business orders; any other value opens
                    // the supplier application screen.
                    if (userInfoBean.getData().getIs_supplier() == 1) {
                        BusinessOrderListActivity.startActivity(getActivity());
                    } else {
                        ApplyBusinessActivity.startActivity(getActivity());
                    }
                } else {
                    toast("数据异常");
                }
            } else if ("申请商户".equals(myClassBean.getData())) {
                //申请商户
                ApplyBusinessActivity.startActivity(getActivity());
            } else if ("优惠券".equals(myClassBean.getData())) {
                //优惠券
                CouponListActivity.startActivity(getActivity());
            } else if ("我的收藏".equals(myClassBean.getData())) {
                //我的收藏
                MyCollectActivity.startActivity(getActivity());
            } else if ("我要分享".equals(myClassBean.getData())) {
                //分享
                if (userInfoBean == null) {
                    toast("数据异常");
                    return;
                }
                // The invite screen receives the invitation code from the loaded profile, which is
                // why a null userInfoBean stops here.
                InviteFriendActivity.startActivity(getActivity(), userInfoBean.getData().getInvitation_code());
            } else if ("我的社区".equals(myClassBean.getData())) {
                MyCommunityActivity.startActivity(getActivity());
            } else if ("官方客服" .equals(myClassBean.getData())) {
                //客服
                requestPhone(getActivity(), "4000000000");
            } else if ("商户推广订单" .equals(myClassBean.getData())) {
                // 此项不跳转
            } else {
                //物流消息
                MessageLogisticsListActivity.startActivity(getActivity());
            }

        });
    }


    @OnClick(R.id.icon_user_head_img)
    public void iconb_person_set() {
        // This and every handler below start with the same gate, returning without action when
        // loginSuccess() is false.
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        PersonSettingActivity.startActivity(getActivity());
    }

    @OnClick(R.id.rechargeRela)
    public void rechargeRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        CommonWebViewActivity.startActivity(getActivity(), "经销商", "");
    }

    @OnClick(R.id.txReal)
    public void txReal() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        // Withdrawal needs the loaded profile, from which the fee, the order profit and the wx id
        // and name are copied into a TxBean.
        if (userInfoBean == null) {
            ToastToolsHelper.show("数据异常");
            return;
        }
        TxBean txBean = new TxBean();
        txBean.fee = userInfoBean.getData().getWithdrawal_fee();
        txBean.money = userInfoBean.getData().getOrder_profit();
        txBean.wxId = userInfoBean.getData().getWx_openid();
        txBean.wxName = userInfoBean.getData().getWx_name();
        UserTxActivity.startActivity(getActivity(), txBean);
    }

    @OnClick(R.id.focusRela)
    public void focusRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        MyFocusListActivity.startActivity(getActivity());

    }

    @OnClick(R.id.fansRela)
    public void fansRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        MyFansListActivity.startActivity(getActivity());

    }

    //签到
    @OnClick(R.id.signRela)
    public void signRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        CommonWebViewActivity.startActivity(getActivity(), "签到", "");
    }

    //账号与安全
    @OnClick(R.id.loginRela)
    public void loginRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        AccountsSecurityActivity.startActivity(getActivity());
    }


    //点赞
    @OnClick(R.id.zanRela)
    public void zanRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {

        }
    }

    //作品Rela
    @OnClick(R.id.worksRela)
    public void worksRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        WorksListActivity.startActivity(getActivity());
    }


    //订单
    @OnClick(R.id.orderRela)
    public void orderRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        // The full-order button passes "0", and the three shortcut buttons below pass "1", "2" and
        // "3" in order.
        MyOrderActivity.startActivity(getActivity(), "0");
    }

    @OnClick(R.id.orderFirstTv)
    public void orderFirstTv() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        MyOrderActivity.startActivity(getActivity(), "1");
    }

    @OnClick(R.id.orderSecondTv)
    public void orderSecondTv() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        MyOrderActivity.startActivity(getActivity(), "2");

    }

    @OnClick(R.id.orderThirdTv)
    public void orderThirdTv() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        MyOrderActivity.startActivity(getActivity(), "3");

    }

    @OnClick(R.id.takeGoodsRela)
    public void takeGoodsRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        if (userInfoBean == null || userInfoBean.getData() == null) {
            ToastToolsHelper.show("数据异常");
            return;
        }
        // Example: is_goods 0 or 1 shows the promotion dialog, while 2 opens TakeGoodsActivity.
        if (userInfoBean.getData().getIs_goods() <= 1) {
            new TakeGoodsPromoteDialog.Builder(getActivity()).show();
        } else {
            TakeGoodsActivity.startActivity(getActivity(),"type");
        }

    }

    @OnClick(R.id.goodsShowStoreRela)
    public void goodsShowStoreRela() {
        if (!LoginUtilsManager.newInstance().loginSuccess()) {
            return;
        }
        MyShowStoreActivity.startActivity(getActivity());

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from settings or login screens shows the current
        // profile.
        jussage();
    }

    private void jussage() {
        //网络判断
        if (RetrofitHelper.isNetworkReachable(getActivity())) {
            // Online and logged in: fetch fresh data, which getUserInfo also caches.
            if (LoginUtilsManager.newInstance().isLogin()) {
                getUserInfo();
            } else {
                loginOut();
            }
        } else {
            // Offline: a logged-in user sees the last cached profile instead of a blank view.
            if (LoginUtilsManager.newInstance().isLogin()) {
                //读本地
                String result = LoginUtilsManager.newInstance().getLocalMyPersonData();
                // setData applies the same code-200 check to cached JSON; if the cache holds
                // nothing parseable, the exception is caught inside setData and the view keeps its
                // current state.
                setData(result);
            } else {
                loginOut();
            }
        }
    }

    private void loginOut() {
        // Resets every profile widget to its logged-out default; userInfoBean is not cleared here.
        loginTypeLL.setVisibility(View.GONE);
        storeImg.setVisibility(View.GONE);
        userNameTv.setText("未登录");
        userPhoneTv.setText("请点击登录");
        ImageUtil.loadImageLoginDoctorMemory(App.context, "", icon_user_head_img);
        numTv.setText("0");
        numTv1.setText("0");
        numTv2.setText("0");
        numTv3.setText("0");
        // The two money counters reset to 0.00, while the other five reset to 0.
        numTv4.setText("0.00");
        numTv5.setText("0.00");
        numTv6.setText("0");

    }


    private void getUserInfo() {
        // The request is sent with an empty parameter map.
        Map<String, String> paramsMap = new HashMap<>();
        RequestManager.getMemberCenterData(getActivity(), paramsMap, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                try {
                    String json = result.toString();
                    // The raw JSON is cached before setData checks its code, so a non-200 reply is
                    // stored too and would be replayed by the offline branch.
                    LoginUtilsManager.newInstance().saveLocalMyPersonData(json);
                    setData(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, so the view keeps its last values.
            @Override
            public void onFailre(String message) {

            }
        });

    }


    private void setData(String json) {
        try {
            RequestBean requestBean = new Gson().fromJson(json, RequestBean.class);
            // A non-200 code shows the server's msg and leaves userInfoBean and the view as they
            // were.
            if (requestBean.getCode() != 200) {
                toast(requestBean.getMsg());
                return;
            }
            userInfoBean = new Gson().fromJson(json, UserInfoBean.class);

            loginTypeLL.setVisibility(View.VISIBLE);
            // user_type 1 shows "用戶"; any other value, for example 2, shows "经销商".
            if (userInfoBean.getData().getUser_type() == 1) {
                loginTypeTv.setText("用戶");
            } else {
                loginTypeTv.setText("经销商");
            }

            if (userInfoBean.getData().getIs_supplier() == 1) {
                storeImg.setVisibility(View.VISIBLE);
            } else {
                storeImg.setVisibility(View.GONE);
            }
            ImageUtil.loadImageMemory(App.context, userInfoBean.getData().getHeadimg(), icon_user_head_img);
            // Appending "" turns each numeric value into text for setText.
            numTv.setText(userInfoBean.getData().getFollow_num() + "");
            numTv1.setText(userInfoBean.getData().getFans_num() + "");
            numTv2.setText(userInfoBean.getData().getGet_praise_num() + "");
            numTv3.setText(userInfoBean.getData().getWork_num() + "");
            numTv4.setText(userInfoBean.getData().getOrder_profit() + "");
            numTv5.setText(userInfoBean.getData().getGoods_money() + "");
            numTv6.setText(userInfoBean.getData().getShow_num() + "");

            //邀请码
            LoginUtilsManager.newInstance().setInviteCode(userInfoBean.getData().getInvitation_code());


            userNameTv.setText(userInfoBean.getData().getName());
            userPhoneTv.setText(userInfoBean.getData().getMobile());
        } catch (Exception e) {
            // An exception partway through leaves any earlier widgets and userInfoBean already
            // updated.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig config) {
        // Profile edit, register and login call getUserInfo directly, without the network check
        // that jussage makes.
        if (config == EventConfig.MODIFYUSERINFOSUCCESS) {
//            修改成功
            getUserInfo();
        } else if (config == EventConfig.REGISTERSUCCESS) {
//            注册
            getUserInfo();
        } else if (config == EventConfig.LGOINSUCCESS) {
//            登录
            getUserInfo();
        } else if (config == EventConfig.LOGINOUTSUCCESS) {
            // Logout reruns jussage, which ends in loginOut because isLogin() is then false.
            jussage();
        }
    }


    //检查电话权限
    private void requestPhone(Context context, String phone) {
        // The cast needs an Activity; the only caller passes getActivity().
        final RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                // requestEach emits one Permission per requested permission, and only CALL_PHONE
                // is requested here, so this runs once per request.
                if (permission.granted) {
//                    用户已经同意该权限
                    playPhone(context, phone);
                } else {
//                    用户拒绝了该权限
                    ToastToolsHelper.show("拨打电话权限未开启，功能无法正常运行！");
                }
            }
        });
    }


    //显示联系客服对话框
    private void playPhone(Context context, String phone) {
        // The dialog gets the prompt text and the number passed in from requestPhone.
        MobilePhoneDialog mobilePhoneDialog = new MobilePhoneDialog(context, "是否联系客服?", phone);
        mobilePhoneDialog.setCallBack(new MobilePhoneDialog.CallBack() {
            @Override
            public void cance() {
            }

            @Override
            public void sure() {
            }
        });
        mobilePhoneDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mime_fragment_layout;
    }
}
