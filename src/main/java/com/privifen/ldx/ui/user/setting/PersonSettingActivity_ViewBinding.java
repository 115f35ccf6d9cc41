/*
 * ButterKnife binding for PersonSettingActivity. The constructor finds the two labels and ten
 * clickable rows in the given view tree, stores the labels on the activity, and connects each row
 * to the activity method of the same name through a debouncing click listener. Each row view is
 * also kept in its own field so that unbind can remove its listener later. unbind clears the
 * activity's fields and listeners and is meant to run once; a second call throws
 * IllegalStateException.
 */
package com.privifen.ldx.ui.user.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class PersonSettingActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind sets it to null, and that null is how a repeated unbind is
	 * detected.
	 */
	private PersonSettingActivity target;

	private View view2131231538;

	private View view2131231430;

	private View view2131231583;

	private View view2131231106;

	private View view2131230746;

	private View view2131231032;

	private View view2131231536;

	private View view2131231362;

	private View view2131231386;

	private View view2131230821;

	public PersonSettingActivity_ViewBinding(PersonSettingActivity target) {
		// Searches from the window's decor view, so every bound id must exist somewhere in the
		// activity's window.
		this(target, target.getWindow().getDecorView());
	}

	public PersonSettingActivity_ViewBinding(final PersonSettingActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
		// the quoted description names the field in that error.
		target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
		target.memorySizeTv = Utils.findRequiredViewAsType(source, R.id.memorySizeTv, "field 'memorySizeTv'", TextView.class);
		// The row view is kept in a field only so unbind can reach it; the activity itself gets no
		// reference to it.
		view = Utils.findRequiredView(source, R.id.personRela, "method 'personRela'");
		view2131231538 = view;
		// The debouncing listener ignores further clicks on any debounced view until the main
		// thread has handled the current one, so a double tap does not open two dialogs or two
		// screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.personRela();
			}
		});
		view = Utils.findRequiredView(source, R.id.messageRela, "method 'messageRela'");
		view2131231430 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.messageRela();
			}
		});
		view = Utils.findRequiredView(source, R.id.protocalRela, "method 'protocalRela'");
		view2131231583 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.protocalRela();
			}
		});
		view = Utils.findRequiredView(source, R.id.firstRela, "method 'firstRela'");
		view2131231106 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.firstRela();
			}
		});
		view = Utils.findRequiredView(source, R.id.aboutUsRela, "method 'aboutUsRela'");
		view2131230746 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.aboutUsRela();
			}
		});
		view = Utils.findRequiredView(source, R.id.deleteRela, "method 'deleteRela'");
		view2131231032 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.deleteRela();
			}
		});
		view = Utils.findRequiredView(source, R.id.permissionRela, "method 'permissionRela'");
		view2131231536 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.permissionRela();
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
		view = Utils.findRequiredView(source, R.id.loginOutRela, "method 'loginOutRela'");
		view2131231386 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.loginOutRela();
			}
		});
		view = Utils.findRequiredView(source, R.id.addressRela, "method 'addressRela'");
		view2131230821 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addressRela();
			}
		});
	}

	@Override
	public void unbind() {
		// The local copy is taken and the field nulled before any cleanup, so a second call fails
		// fast instead of clearing the views twice.
		PersonSettingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the activity's view fields stops it from holding views after unbind.
		target.title_text = null;
		target.memorySizeTv = null;

		// Removing each listener breaks the link from the view to the anonymous listener, which
		// captures the activity as target.
		view2131231538.setOnClickListener(null);
		view2131231538 = null;
		view2131231430.setOnClickListener(null);
		view2131231430 = null;
		view2131231583.setOnClickListener(null);
		view2131231583 = null;
		view2131231106.setOnClickListener(null);
		view2131231106 = null;
		view2131230746.setOnClickListener(null);
		view2131230746 = null;
		view2131231032.setOnClickListener(null);
		view2131231032 = null;
		view2131231536.setOnClickListener(null);
		view2131231536 = null;
		view2131231362.setOnClickListener(null);
		view2131231362 = null;
		view2131231386.setOnClickListener(null);
		view2131231386 = null;
		view2131230821.setOnClickListener(null);
		view2131230821 = null;
	}
}
