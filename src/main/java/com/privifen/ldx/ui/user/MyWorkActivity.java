/*
 * Links this screen to its presenter and layout; it has no views, clicks or callbacks of its own
 * beyond what the base MVP activity supplies.
 */
package com.privifen.ldx.ui.user;

import com.common.baselibrary.mvp.BaseMvpActivity;
import com.privifen.ldx.R;
import com.privifen.ldx.ui.user.constract.MyWorkConstract;
import com.privifen.ldx.ui.user.presenter.MyWorkPresenter;

public class MyWorkActivity extends BaseMvpActivity<MyWorkConstract.MyWorkView, MyWorkPresenter>
        implements MyWorkConstract.MyWorkView {

    @Override
    protected MyWorkPresenter createPresenter() {
        return new MyWorkPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_work;
    }
}
