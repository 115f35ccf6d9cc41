/*
 * Lets the user pick several goods categories from a list loaded from the server and sends the
 * picked ones back through EventBus. beforeSetView sets up the status bar and back button, builds
 * the adapter in initRv and only then calls getGoodsCateList, so the adapter exists before the
 * response callback calls setNewData on it. Row taps flip the select flag on the adapter's own
 * data beans. sureTv later reads those flags, joins the ids and titles into comma-separated
 * strings, posts a ProductEventBean and finishes.
 */
package com.privifen.ldx.ui;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.GoodsCateRvAdepter;
import com.privifen.ldx.bean.GoodsCateBean;
import com.privifen.ldx.bean.ProductEventBean;
import com.privifen.ldx.tool.ToastToolsHelper;
import com.privifen.ldx.tool.interceptor.RetrofitHelper;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
* 商品分类
* */
public class GoodsCatesActivity extends BaseActivity {

    @BindView(R.id.toorbar)
    TitleBar toolbar;
    @BindView(R.id.catesClassfyList)
    RecyclerView catesClassfyList;

    /**
     * Shared by initRv, the row click handler, sureTv and the response callback; the selection
     * state lives in its data beans, not in this activity.
     */
    private GoodsCateRvAdepter goodsRvAdepter;

    /**
     * No extras are needed, and the chosen categories leave through EventBus rather than as an
     * activity result.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GoodsCatesActivity.class));
    }

    @Override
    protected void beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                GoodsCatesActivity.this.finish();
            }
        });
        // initRv must run first, because the request callback writes into goodsRvAdepter.
        initRv();
        getGoodsCateList();
    }

    private void initRv() {
        goodsRvAdepter = new GoodsCateRvAdepter(R.layout.goods_new_layout);
        catesClassfyList.setLayoutManager(new LinearLayoutManager(this));
        catesClassfyList.setAdapter(goodsRvAdepter);
        goodsRvAdepter.bindToRecyclerView(catesClassfyList);
        //点击
        goodsRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            GoodsCateBean.DataBean data = goodsRvAdepter.getData().get(position);
            // The flag is toggled on the bean itself, so sureTv sees it later;
            // notifyDataSetChanged rebinds every row with the new flag.
            if (data.isSelect()) {
                data.setSelect(false);
            } else {
                data.setSelect(true);
            }
            goodsRvAdepter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.sureTv)
    public void sureTv() {
        List<GoodsCateBean.DataBean> data = goodsRvAdepter.getData();
        // An empty list, whether the server returned none or nothing has loaded yet, stops here
        // with a toast.
        if (data.size() <= 0) {
            ToastToolsHelper.show("数据不能为空");
            return;
        }
        int number = 0;
        String ids = "";
        String names = "";
        // Example: if beans with ids 3 and 7 and titles A and B are selected, number becomes 2,
        // ids becomes "3,7," and names becomes "A,B,".
        for (GoodsCateBean.DataBean bean : data) {
            if (bean.isSelect()) {
                number++;
                ids += bean.getCate_id() + ",";
                names += bean.getTitle() + ",";
            }
        }
        // The list has items but none is selected, so nothing is posted and the screen stays open.
        if (number <= 0) {
            toast("请选择");
            return;
        }
        // Since number is at least 1, each string ends with a comma, and cutting the last char
        // turns "3,7," into "3,7".
        ids = ids.substring(0, ids.length() - 1);
        names = names.substring(0, names.length() - 1);
        ProductEventBean eventBean = new ProductEventBean();
        eventBean.cateIds = ids;
        eventBean.cateNames = names;
        // Subscribers get the joined ids and names before this screen closes.
        EventBus.getDefault().post(eventBean);
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_goods_cates;
    }

    /**
     * 获取商品分类列表
     */
    public void getGoodsCateList() {
        Map<String, String> map = new ArrayMap<>();
        map.put("pid","0");
        RetrofitHelper.getInstance().getGoodsCateList(map)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            // The reply is parsed first as a generic RequestBean just to read code
                            // and msg; only a code of 200 leads to the typed parse below.
                            RequestBean bean = new Gson().fromJson(result.toString(), RequestBean.class);
                            if (bean.getCode() != 200) {
                                ToastToolsHelper.show(bean.getMsg());
                                return;
                            }
                            GoodsCateBean cateBean = new Gson().fromJson(result.toString(), GoodsCateBean.class);
                            // If the data array is missing, this throws and falls to the catch,
                            // leaving the list as it was.
                            if (cateBean.getData().size() > 0) {
                                goodsRvAdepter.setNewData(cateBean.getData());
                            } else {
                                // An empty list is set before the empty view, so old rows are
                                // cleared and the empty layout shows.
                                goodsRvAdepter.setNewData(new ArrayList<GoodsCateBean.DataBean>());
                                goodsRvAdepter.setEmptyView(R.layout.layout_state_empty_data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastToolsHelper.show(errorMsg);
                    }
                })
                );

    }
}
