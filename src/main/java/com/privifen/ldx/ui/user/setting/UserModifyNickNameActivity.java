/*
 * Screen for changing the user's nickname. It shows the current name from the launch intent,
 * checks the new input, and sends it to the server with RequestManager.updateUserInfo. The reply
 * is parsed as a RequestBean. A code of 200 posts an event on the default EventBus and closes the
 * screen, any other code shows the server's message, and a failed request shows the failure text.
 */
package com.privifen.ldx.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.ToastToolsHelper;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 简述 ：修改昵称
 */
public class UserModifyNickNameActivity extends BaseActivity {
    @BindView(R.id.inputNameTv)
    TextView inputNameTv;
    @BindView(R.id.inputNameEt)
    EditText inputNameEt;


    public static void startActivity(Context context, String nickname) {
        // The current name is passed under the extra key name, which iinitView reads back. If a
        // caller leaves it out, getStringExtra returns null and the label shows empty.
        context.startActivity(new Intent(context, UserModifyNickNameActivity.class).putExtra("name", nickname));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_modify_nick_name;
    }

    @Override
    protected void beforeSetView() {
        iinitView();
    }

    private void iinitView() {
        ((TextView) findViewById(R.id.title_text)).setText("修改昵称");


        // Dark status-bar text, with 0.2 as the status-bar alpha ImmersionBar uses where dark text
        // is not available.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        inputNameTv.setText(getIntent().getStringExtra("name"));
    }

    @OnClick(R.id.ll_back)
    public void ll_back() {
        finish();
    }

    @OnClick(R.id.sureTv)
    public void sureTv() {
        // The input is trimmed both here and in the request, so a name made only of spaces is
        // rejected, and " Bob " is sent as "Bob".
        if (TextUtils.isEmpty(inputNameEt.getText().toString().trim())) {
            ToastToolsHelper.show("新的昵称不能为空");
            return;
        }
        // The request body carries the single key name.
        updateUserInfo(JSONReqParams.construct().put("name", inputNameEt.getText().toString().trim()).buildRequestBody());
    }

    public void updateUserInfo(RequestBody requestBody) {
        RequestManager.updateUserInfo(this, requestBody, new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // A null reply, unparsable text or a null parse result raises an exception that is
                // only printed. The screen then stays open and shows no message.
                try {
                    Gson gson = new Gson();
                    RequestBean requestBean = gson.fromJson(data.toString(), RequestBean.class);
                    if (requestBean.getCode() != 200) {
                        ToastToolsHelper.show(requestBean.getMsg());
                    } else {
                        // The event is posted before finish so that subscribers can react to the
                        // change while this screen closes.
                        EventBus.getDefault().post(EventConfig.MODIFYUSERPHONESUCCESS);
                        UserModifyNickNameActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailre(String failre) {
                ToastToolsHelper.show(failre);
            }
        });
    }
}
