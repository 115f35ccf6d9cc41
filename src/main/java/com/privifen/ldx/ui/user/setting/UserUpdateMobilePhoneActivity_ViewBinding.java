/*
 * Connects UserUpdateMobilePhoneActivity to its layout. The constructor looks up two EditTexts and
 * the CountdownTextView, stores them in the activity's fields, and attaches debounced click
 * listeners that call send_code_tv, ll_back and sure_tv. Each clicked view is also kept in a field
 * so that unbind can later detach its listener and drop every reference. unbind may run only once
 * for each binding.
 */
package com.privifen.ldx.ui.user.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.CountdownTextView;

public class UserUpdateMobilePhoneActivity_ViewBinding implements Unbinder {
    private UserUpdateMobilePhoneActivity target;

    private View view2131231760;
    private View view2131231362;
    private View view2131231862;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window.
     */
    public UserUpdateMobilePhoneActivity_ViewBinding(UserUpdateMobilePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserUpdateMobilePhoneActivity_ViewBinding(final UserUpdateMobilePhoneActivity target, View source) {
        this.target = target;

        View view;
        // Fails at binding time when the id is missing or has another type, instead of leaving a
        // null field behind.
        target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
        target.phone_code_num_et = Utils.findRequiredViewAsType(source, R.id.phone_code_num_et, "field 'phone_code_num_et'", EditText.class);
        // One lookup serves both the field and the click handler for the send button.
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'send_code_tv'");
        target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", CountdownTextView.class);
        view2131231760 = view;
        // The debouncing listener ignores rapid repeated taps, so a quick double tap does not fire
        // send_code_tv twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send_code_tv();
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
        view = Utils.findRequiredView(source, R.id.sure_tv, "method 'sure_tv'");
        view2131231862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure_tv();
            }
        });
    }

    @Override
    public void unbind() {
        UserUpdateMobilePhoneActivity target = this.target;
        // target is cleared just below, so a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone_number_et = null;
        target.phone_code_num_et = null;
        target.send_code_tv = null;

        // Removing the listeners lets the views stop holding anonymous classes that reference the
        // activity.
        view2131231760.setOnClickListener(null);
        view2131231760 = null;
        view2131231362.setOnClickListener(null);
        view2131231362 = null;
        view2131231862.setOnClickListener(null);
        view2131231862 = null;
    }
}
