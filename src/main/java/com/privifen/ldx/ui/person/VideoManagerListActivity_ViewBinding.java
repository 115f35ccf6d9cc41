/*
 * Connects the video management screen's banner, tab strip and pager to the activity's fields, and
 * sends the back and right-text clicks to its handlers through debounced listeners. Clickable
 * views are kept so that unbind can remove their listeners, and unbind may run only once.
 */
package com.privifen.ldx.ui.person;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.im.mybanner.Banner;
import com.privifen.ldx.R;
import com.ys.slideindicator.magicindicator.MagicIndicator;

public class VideoManagerListActivity_ViewBinding implements Unbinder {
  private VideoManagerListActivity target;

  private View llBackView;

  private View llRaightTextView;

  /**
   * Searches from the decor view, so the content view must already be set.
   */
  public VideoManagerListActivity_ViewBinding(VideoManagerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoManagerListActivity_ViewBinding(final VideoManagerListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or has another
    // view type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    llBackView = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_raight_text, "method 'll_raight_text'");
    llRaightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_raight_text();
      }
    });
  }

  @Override
  public void unbind() {
    VideoManagerListActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.magicIndicator = null;
    target.viewpager = null;

    // Listeners are cleared before the references are dropped, so the views no longer reference
    // the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRaightTextView.setOnClickListener(null);
    llRaightTextView = null;
  }
}
