/*
 * Connects UserUpdateWxActivity to its layout. The constructor finds the countdown button and
 * three EditTexts, stores them in the activity's fields, and attaches debounced click listeners
 * that call send_code_tv, sure_tv and ll_back. The clicked views are also kept in fields so that
 * unbind, which may run only once, can detach each listener and clear every reference.
 */
package com.privifen.ldx.ui.user.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.CountdownTextView;

public class UserUpdateWxActivity_ViewBinding implements Unbinder {
    private UserUpdateWxActivity target;

    private View view2131231760;
    private View view2131231862;
    private View view2131231362;

    /**
     * Roots the lookup at the window's decor view, so ids are found anywhere in the window.
     */
    public UserUpdateWxActivity_ViewBinding(UserUpdateWxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserUpdateWxActivity_ViewBinding(final UserUpdateWxActivity target, View source) {
        this.target = target;

        View view;
        // The button is first looked up as a plain view because it serves as both a field and a
        // click source. It is then cast to CountdownTextView, and binding fails if the type
        // differs.
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'send_code_tv'");
        target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", CountdownTextView.class);
        view2131231760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send_code_tv();
            }
        });
        // Fails at binding time if any of these ids is missing from the layout or is not an
        // EditText.
        target.wx_number_et = Utils.findRequiredViewAsType(source, R.id.wx_number_et, "field 'wx_number_et'", EditText.class);
        target.input_new_wx_et = Utils.findRequiredViewAsType(source, R.id.input_new_wx_et, "field 'input_new_wx_et'", EditText.class);
        target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.inputCodeEt, "field 'inputCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sure_tv, "method 'sure_tv'");
        view2131231862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure_tv();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
        view2131231362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_back();
            }
        });
    }

    @Override
    public void unbind() {
        UserUpdateWxActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.send_code_tv = null;
        target.wx_number_et = null;
        target.input_new_wx_et = null;
        target.inputCodeEt = null;

        // Detaching the listeners drops the anonymous classes that hold the activity.
        view2131231760.setOnClickListener(null);
        view2131231760 = null;
        view2131231862.setOnClickListener(null);
        view2131231862 = null;
        view2131231362.setOnClickListener(null);
        view2131231362 = null;
    }
}
