/*
 * Shows six fixed permission-category labels in a vertical list, and tapping any row opens the
 * system's permission settings screen for this app through AndPermission. beforeSetView sets a
 * dark-font status bar and a back button on the title bar, then builds the list. The activity's
 * layout comes from getContentViewLayoutID, and the toolbar and list views are filled in by the
 * matching view-binding class.
 */
package com.privifen.ldx.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.baselibrary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.privifen.ldx.R;
import com.privifen.ldx.adepter.PermissionRvAdepter;
import com.yanzhenjie.permission.AndPermission;
import com.ys.commontools.tools.titlebar.ButtonHandler;
import com.ys.commontools.tools.titlebar.TitleBar;

import java.util.Arrays;

public class SystemPermissionSetActivity extends BaseActivity {
    @BindView(R.id.toorbar)
    TitleBar toolbar;
    @BindView(R.id.permissRv)
    RecyclerView permissRv;

    private PermissionRvAdepter permissionRvAdepter;

    /**
     * Static launcher, so callers only need a Context and not the Intent details.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,SystemPermissionSetActivity.class));
    }

    @Override
    protected void beforeSetView() {
        initView();
        initRv();
    }

    /**
     * 初始化列表
     */
    private void initRv() {
        permissRv.setLayoutManager(new LinearLayoutManager(this));
        permissionRvAdepter = new PermissionRvAdepter(R.layout.item_permission_layout);
        permissRv.setAdapter(permissionRvAdepter);
        permissionRvAdepter.setNewData(Arrays.asList("存储权限","位置信息权限","电话权限","相机权限","麦克风权限","通讯录权限"));

        // The position is ignored, so every row, whichever permission its label names, opens the
        // same general settings screen.
        permissionRvAdepter.setOnItemClickListener((adapter, view, position) -> {
            AndPermission.permissionSetting(this).execute();
        });
    }

    private void initView() {
        // The true flag asks for dark status-bar icons to suit a light title bar.
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        toolbar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_permission_set;
    }
}
