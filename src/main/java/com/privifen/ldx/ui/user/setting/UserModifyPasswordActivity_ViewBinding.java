/*
 * ButterKnife binding for UserModifyPasswordActivity. It stores three input fields and the
 * countdown send button on the activity, searching the window's view tree. It connects the send
 * button, back view and confirm view to send_code_tv, ll_back and sure_tv through debouncing click
 * listeners. The three clickable views are kept in fields so unbind can remove their listeners.
 * unbind clears everything and throws IllegalStateException on a second call.
 */
package com.privifen.ldx.ui.user.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.privifen.ldx.tool.CountdownTextView;

public class UserModifyPasswordActivity_ViewBinding implements Unbinder {
	private UserModifyPasswordActivity target;

	private View view2131231760;

	private View view2131231362;

	private View view2131231862;

	public UserModifyPasswordActivity_ViewBinding(UserModifyPasswordActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public UserModifyPasswordActivity_ViewBinding(final UserModifyPasswordActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if its id is missing or the view is not an EditText, so all three
		// inputs must exist in the layout.
		target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
		target.phone_code_num_et = Utils.findRequiredViewAsType(source, R.id.phone_code_num_et, "field 'phone_code_num_et'", EditText.class);
		target.input_password_et = Utils.findRequiredViewAsType(source, R.id.input_password_et, "field 'input_password_et'", EditText.class);
		// The send button is both a bound field and a click target. It is found once here, cast to
		// CountdownTextView for the field, and the same view is kept for unbind.
		view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'send_code_tv'");
		target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", CountdownTextView.class);
		view2131231760 = view;
		// The debouncing listener ignores a second tap handled in the same main-thread pass, so a
		// double tap sends one code request.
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
		UserModifyPasswordActivity target = this.target;
		// The target is nulled first, so a repeated unbind throws instead of clearing the fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.phone_number_et = null;
		target.phone_code_num_et = null;
		target.input_password_et = null;
		target.send_code_tv = null;

		view2131231760.setOnClickListener(null);
		view2131231760 = null;
		view2131231362.setOnClickListener(null);
		view2131231362 = null;
		view2131231862.setOnClickListener(null);
		view2131231862 = null;
	}
}
