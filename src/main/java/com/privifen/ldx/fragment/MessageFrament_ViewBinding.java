/*
 * Connects MessageFrament to its layout: the constructor finds the list and the three badge views
 * and assigns them to the fragment's fields, then attaches click listeners to four rows that
 * forward to the fragment's handlers. unbind undoes this by clearing those fields and listeners,
 * and may run only once.
 */
package com.privifen.ldx.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class MessageFrament_ViewBinding implements Unbinder {
  private MessageFrament target;

  /**
   * Each of these four fields keeps one clickable row so unbind can remove its listener; they are
   * set in the order fans, like, comment, notify.
   */
  private View view2131231095;

  private View view2131232150;

  private View view2131231667;

  private View view2131231488;

  public MessageFrament_ViewBinding(final MessageFrament target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type; the quoted text names the field in that error.
    target.hot_rv = Utils.findRequiredViewAsType(source, R.id.hot_rv, "field 'hot_rv'", RecyclerView.class);
    target.new_fans_number = Utils.findRequiredViewAsType(source, R.id.new_fans_number, "field 'new_fans_number'", TextView.class);
    target.new_zan_number = Utils.findRequiredViewAsType(source, R.id.new_zan_number, "field 'new_zan_number'", TextView.class);
    target.new_comment_number = Utils.findRequiredViewAsType(source, R.id.new_comment_number, "field 'new_comment_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fansRela, "method 'fansRela'");
    view2131231095 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls fansRela once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fansRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.zanRela, "method 'zanRela'");
    view2131232150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zanRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.responseRela, "method 'responseRela'");
    view2131231667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifyRela, "method 'notifyRela'");
    view2131231488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notifyRela();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFrament target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hot_rv = null;
    target.new_fans_number = null;
    target.new_zan_number = null;
    target.new_comment_number = null;

    // Removing each listener drops the anonymous listener that still refers to target.
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131232150.setOnClickListener(null);
    view2131232150 = null;
    view2131231667.setOnClickListener(null);
    view2131231667 = null;
    view2131231488.setOnClickListener(null);
    view2131231488 = null;
  }
}
