/*
 * Shows a form for creating or editing a shipping address and sends it to the presenter. When an
 * address row is passed as the "address" extra, getData fills the form and shows the delete
 * action; otherwise the form starts empty. The saved row or the area picker fills provice, city,
 * district and province_code. save_tv copies those fields and the text inputs into a string map. A
 * successful add or delete posts EventConfig.ADDADDRESSSUCCESS on the EventBus and closes the
 * page, so an open address list can reload.
 */
package com.privifen.ldx.ui.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.bean.AddressListBean;
import com.privifen.ldx.dialog.DeleteDialog;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.ui.user.constract.AddAddressConstract;
import com.privifen.ldx.ui.user.presenter.AddAddressPresenter;
import com.privifen.ldx.widge.area.Area;
import com.privifen.ldx.widge.area.AreaPickHelper;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @说明 添加收货地址页面
 */
public class AddAdreessActivity extends BaseMvpActivity<AddAddressConstract.AddAddressView, AddAddressPresenter> implements AddAddressConstract.AddAddressView {

    @BindView(R.id.addressNameEt)
    EditText addressNameEt;

    @BindView(R.id.phone_number_et)
    EditText phone_number_et;

    @BindView(R.id.address_tv)
    TextView address_tv;

    @BindView(R.id.address_detail_et)
    EditText address_detail_et;

    @BindView(R.id.collect_button)
    SwitchButton collect_button;

    /**
     * Region parts are kept apart from address_tv, which only shows them joined. They come from
     * the saved row or from the picker and are sent as separate request fields.
     */
    private String provice, city, district;

    /**
     * Mirrors the switch. save_tv turns it into is_default "2" when on and "1" when off.
     */
    private boolean isDefault = false;

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.ll_raight_text)
    LinearLayout ll_raight_text;
    /**
     * The row being edited, or null in add mode. The delete handler returns early while it is
     * null.
     */
    private AddressListBean.DataBean.RowsBean data;
    /**
     * Taken from the picked province's city_id or from the saved row.
     */
    private String province_code;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_adreess;
    }

    @Override
    protected AddAddressPresenter createPresenter() {
        return new AddAddressPresenter();
    }

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, AddAdreessActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Passes the row as a Serializable extra under "address". Whether that extra is present is
     * what switches the page into edit mode, both in getData and in save_tv.
     */
    public static void startActivity(Context mContext, AddressListBean.DataBean.RowsBean data) {
        Intent intent = new Intent(mContext, AddAdreessActivity.class);
        intent.putExtra("address", data);
        mContext.startActivity(intent);
    }


    @BindView(R.id.tvRight)
    TextView tvRight;

    @Override
    protected void beforeSetView() {
        super.beforeSetView();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // Registered before getData, so the setChecked calls there also pass through this listener
        // and keep isDefault in step with the switch.
        collect_button.setOnCheckedChangeListener((button, isChecked) -> {
            isDefault = isChecked;
        });

        tvRight.setText("删除");
        tvRight.setTextColor(Color.parseColor("#ffff0000"));
        // Runs after tvRight is set, so edit mode reveals a delete action that already carries its
        // red label.
        getData();

        // Returns false so the touch still reaches child views after the keyboard is hidden.
        findViewById(R.id.rootView).setOnTouchListener((v, event) -> {
            hideSoftInput();
            return false;
        });
    }


    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }

    private void getData() {
        if (null != getIntent().getSerializableExtra("address")) {
            title_text.setText("编辑地址");
            ll_raight_text.setVisibility(View.VISIBLE);
            data = (AddressListBean.DataBean.RowsBean) getIntent().getSerializableExtra("address");
            provice = data.getProvince();
            city = data.getCity();
            province_code = data.getProvince_code();
            district = data.getDistrict();
            // An is_default of 2 marks the default address; any other value is treated as not
            // default.
            if (data.getIs_default() == 2) {
                isDefault = true;
                collect_button.setChecked(true);
            } else {
                isDefault = false;
                collect_button.setChecked(false);
            }
            addressNameEt.setText(data.getName());
            phone_number_et.setText(data.getMobile());
            // The parts are joined with no separator, so parts A, B and C show as ABC. This is the
            // same format the picker callback writes.
            address_tv.setText(data.getProvince() + data.getCity() + data.getDistrict());
            address_detail_et.setText(data.getAddress());
        } else {
            title_text.setText("添加地址");
            ll_raight_text.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.choiceAddressRela)
    public void choiceAddressRela() {
        hideSoftInput();
        // Level 3 asks for province, city and county. The callback overwrites all four region
        // fields at once, so they never mix an old and a new selection.
        AreaPickHelper.showPicker(this, 3, new AreaPickHelper.Callback() {
            @Override
            protected void onResult(Area province, Area city, Area county) {
                super.onResult(province, city, county);
                provice = province.name;
                AddAdreessActivity.this.city = city.name;
                AddAdreessActivity.this.district = county.name;
                province_code = province.city_id;
                address_tv.setText(provice + AddAdreessActivity.this.city + AddAdreessActivity.this.district);
            }
        });
    }

    @OnClick(R.id.ll_raight_text)
    public void ll_raight_text() {
        hideSoftInput();
        if (null == data) {
            return;
        }

        // The delete request carries only the row's id; no other field of the row is sent.
        new DeleteDialog.Builder(this).setTitle("确定删除?").setDeleteCallBack(dialog -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", data.getId() + "");
            getPresenter().deleteAddress(map);
        }).build().show();
    }

    /**
     * Checks name, then phone, then region, and stops at the first empty one with a toast. The
     * phone is trimmed before the check and the name is not. The detail field is not checked at
     * all.
     */
    private boolean jussage() {
        if (TextUtils.isEmpty(addressNameEt.getText().toString())) {
            toast("收货人姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone_number_et.getText().toString().trim())) {
            toast("收货人手机号不能为空");
            return false;
        }
        // This text stays empty until a region is picked or a saved row is loaded, so the check
        // catches a missing region.
        if (TextUtils.isEmpty(address_tv.getText().toString())) {
            toast("请选择省市区");
            return false;
        }
        return true;
    }

    @OnClick(R.id.save_tv)
    public void save_tv() {
        hideSoftInput();
        if (jussage()) {
            // Every value is a string, and the text fields are trimmed before sending.
            Map<String, String> map = new HashMap<>();
            map.put("province", provice);
            map.put("city", city);
            map.put("district", district);
            map.put("province_code", province_code);
            map.put("address", address_detail_et.getText().toString().trim());
            map.put("name", addressNameEt.getText().toString().trim());
            map.put("mobile", phone_number_et.getText().toString().trim());
            if (isDefault) {
                map.put("is_default", "2");
            } else {
                map.put("is_default", "1");
            }
            // Uses the same test as getData, so data is always set when this branch reads its id
            // and calls modifyAddress.
            if (null != getIntent().getSerializableExtra("address")) {
                map.put("id", data.getId() + "");
                getPresenter().modifyAddress(map);
            } else {
                getPresenter().addAddress(map);
            }
        }
    }

    @Override
    public void addAddressSuccess() {
        // Lets subscribers such as the address list reload before this page closes.
        EventBus.getDefault().post(EventConfig.ADDADDRESSSUCCESS);
        finish();
    }

    @Override
    public void addAddressError(String msg) {
        toast(msg);
    }

    @Override
    public void deleteAddressSuccess() {
        // Deletion posts the same event as adding, so one subscriber handles both.
        EventBus.getDefault().post(EventConfig.ADDADDRESSSUCCESS);
        finish();
    }

    @Override
    public void deleteAddressError(String msg) {
        toast(msg);
    }


    /**
     * 触摸页面 软键盘消失
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press hides the keyboard. Moves and releases go straight to the base
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Needs a focused view with a window token; with no focus, nothing is hidden.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
