/*
 * ButterKnife binding for UserModifyNickNameActivity. It stores the label and input field on the
 * activity, found from the window's view tree, and connects the back and confirm views to ll_back
 * and sureTv through debouncing click listeners. Those two views are kept in fields so unbind can
 * remove their listeners. unbind also clears the activity's fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.privifen.ldx.ui.user.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class UserModifyNickNameActivity_ViewBinding implements Unbinder {
	private UserModifyNickNameActivity target;

	private View view2131231362;

	private View view2131231861;

	public UserModifyNickNameActivity_ViewBinding(UserModifyNickNameActivity target) {
		// Uses the decor view as the search root, so the layout set by the activity must already
		// contain every bound id.
		this(target, target.getWindow().getDecorView());
	}

	public UserModifyNickNameActivity_ViewBinding(final UserModifyNickNameActivity target, View source) {
		this.target = target;

		View view;
		target.inputNameTv = Utils.findRequiredViewAsType(source, R.id.inputNameTv, "field 'inputNameTv'", TextView.class);
		// The lookup throws if the id is missing or the view is not an EditText.
		target.inputNameEt = Utils.findRequiredViewAsType(source, R.id.inputNameEt, "field 'inputNameEt'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
		view2131231362 = view;
		// The debouncing listener drops a second tap that arrives before the main thread has
		// handled the first, so a double tap sends only one update request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_back();
			}
		});
		view = Utils.findRequiredView(source, R.id.sureTv, "method 'sureTv'");
		view2131231861 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.sureTv();
			}
		});
	}

	@Override
	public void unbind() {
		UserModifyNickNameActivity target = this.target;
		// The target is nulled before cleanup, so a repeated unbind throws here instead of
		// clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.inputNameTv = null;
		target.inputNameEt = null;

		view2131231362.setOnClickListener(null);
		view2131231362 = null;
		view2131231861.setOnClickListener(null);
		view2131231861 = null;
	}
}
