/*
 * Shows the tracking history of one order's shipment. startActivity passes an order id and a logo
 * image address as extras. beforeSetView sets up the list, toolbar and logo, then getData asks the
 * presenter for tracking data, and pull-to-refresh repeats that request. The presenter reports
 * back through Success, which fills the carrier name, tracking number and list. Success also keeps
 * the response, so the copy button can put the tracking number on the clipboard.
 */
package com.privifen.ldx.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.QueryLogisticsRvAdepter;
import com.privifen.ldx.bean.LogisBeqan;
import com.privifen.ldx.tool.ImageUtil;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.ui.order.constract.QueryLogisticsConstract;
import com.privifen.ldx.ui.order.presenter.QueryLogisticsPresenter;
import com.privifen.ldx.widge.album.App;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.HashMap;

public class QueryLogisticsActivity extends BaseMvpActivity<QueryLogisticsConstract.QueryLogisticsView, QueryLogisticsPresenter> implements QueryLogisticsConstract.QueryLogisticsView {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.toorbar)
    TitleBar toorbar;
    @BindView(R.id.goodsImg)
    RoundAngleImageView goodsImg;
    @BindView(R.id.kuaidiCompanyNameTv)
    TextView kuaidiCompanyNameTv;
    @BindView(R.id.kdCodeTv)
    TextView kdCodeTv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The extra keys "orderId" and "logo" must match the ones read in beforeSetView and getData.
     */
    public static void startActivity(Context context, String orderId, String logo) {
        Intent intent = new Intent(context, QueryLogisticsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("logo", logo);
        context.startActivity(intent);
    }

    @Override
    protected QueryLogisticsPresenter createPresenter() {
        return new QueryLogisticsPresenter();
    }

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).init();
        initRv();
        toorbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        // Loads the logo with the application context rather than with this activity.
        ImageUtil.loadImageMemory(App.context, getIntent().getStringExtra("logo"), goodsImg);
        // The first load happens here; after that, loads come only from pull-to-refresh.
        getData();

        smartRefresh.setOnRefreshListener(refreshLayout -> getData());
    }

    private void getData() {
        // The request carries one parameter, order_id, read from the intent on each call; a
        // missing extra sends null as its value.
        HashMap<String, String> SUCCESS = new HashMap<>();
        SUCCESS.put("order_id", getIntent().getStringExtra("orderId"));
        getPresenter().getWuLiuList(SUCCESS);
    }

    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        queryLogisticsRvAdepter = new QueryLogisticsRvAdepter(R.layout.item_query_logistics_rv_adepter_layout);
        rvList.setAdapter(queryLogisticsRvAdepter);
        queryLogisticsRvAdepter.bindToRecyclerView(rvList);
    }

    private QueryLogisticsRvAdepter queryLogisticsRvAdepter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_query_logistics;
    }

    @Override
    public void Success(LogisBeqan orderDetailBean) {
        // The refresh spinner is stopped before the response is read, so it stops even when the
        // data below is incomplete.
        smartRefresh.finishRefresh();
        // Any exception from a missing nested part of the response is printed and swallowed, and
        // the texts and list keep their previous content. The response is stored before that
        // point, so the copy button may still act on it.
        try {
            orderDetailBeanNew = orderDetailBean;
            kuaidiCompanyNameTv.setText("快递公司: " + orderDetailBean.getData().getResult().getType());
            kdCodeTv.setText("快递编号: " + orderDetailBean.getData().getResult().getNumber());
            queryLogisticsRvAdepter.setNewData(orderDetailBean.getData().getResult().getList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Null until the first Success call; both copy methods check it and refuse to copy before any
     * data has arrived.
     */
    private LogisBeqan orderDetailBeanNew;


    /**
     * Runs when the copeTv view is clicked; with no data yet it shows a toast instead of copying.
     */
    @OnClick(R.id.copeTv)
    public void copeTv() {
        if (orderDetailBeanNew == null) {
            toast("数据异常");
            return;
        }
        copy();
    }

    private void copy() {

        if (orderDetailBeanNew == null) {
            ToastToolsHelper.show("数据异常");
            return;
        }

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        // On API levels above HONEYCOMB, the tracking number goes onto the system clipboard as
        // plain text with the label "nym".
        if (currentapiVersion > Build.VERSION_CODES.HONEYCOMB) { // 3.0以上用此方法，(以下同理)
            ClipboardManager clip = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("nym", orderDetailBeanNew.getData().getResult().getNumber());
            clip.setPrimaryClip(clipData);
            // 将ClipData内容放到系统剪贴板里。
        } else {
            android.text.ClipboardManager clip2 = (android.text.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            if (clip2.hasText()) {
                clip2.getText();
            }
        }
        // The toast is shown after either branch.
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }
}
