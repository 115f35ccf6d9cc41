/*
 * Connects a MessageListActivity to its list view and to four clickable rows. The constructor
 * stores hot_rv in the activity. For each row it keeps the view in its own field and sets a
 * debouncing click listener that calls the activity's matching handler. unbind may run only once:
 * it clears hot_rv, then detaches and drops each stored row, so the views no longer reach the
 * activity.
 */
package com.privifen.ldx.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * The row views are kept only so unbind can later remove their listeners.
   */
  private View view7f080177;

  private View view7f080596;

  private View view7f0803b3;

  private View view7f080300;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.hot_rv = Utils.findRequiredViewAsType(source, R.id.hot_rv, "field 'hot_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fansRela, "method 'fansRela'");
    view7f080177 = view;
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap does not start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fansRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.zanRela, "method 'zanRela'");
    view7f080596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zanRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.responseRela, "method 'responseRela'");
    view7f0803b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifyRela, "method 'notifyRela'");
    view7f080300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notifyRela();
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hot_rv = null;

    // Listeners are removed before the references are dropped. Each listener holds target, so
    // leaving them on the views would keep the activity reachable.
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
    view7f080596.setOnClickListener(null);
    view7f080596 = null;
    view7f0803b3.setOnClickListener(null);
    view7f0803b3 = null;
    view7f080300.setOnClickListener(null);
    view7f080300 = null;
  }
}
