/*
 * Connects MyCollectActivity to its inflated layout. The constructor finds each required view by
 * id, assigns it to the activity's fields, and attaches debounced click listeners that call the
 * activity's tvRight, sureTv, ll_back and selectAll methods. The views that carry listeners are
 * kept in fields so that unbind can detach those listeners later. unbind then clears every field
 * it set, and it may run only once per binding.
 */
package com.privifen.ldx.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.slideindicator.magicindicator.MagicIndicator;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View tvRightView;

  private View sureTvView;

  private View llBackView;

  private View selectAllView;

  /**
   * With only an activity, the search root is the window's decor view, so the layout must already
   * be set before this runs.
   */
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing or the view has the wrong class, ButterKnife's Utils lookups throw at
   * once, so binding either completes or fails before any listener is attached.
   */
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ll_raight_text = Utils.findRequiredViewAsType(source, R.id.ll_raight_text, "field 'll_raight_text'", LinearLayout.class);
    // tvRight is both a field and a click target, so it is found once, then cast and stored, and
    // its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'tvRight'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so tvRight() is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRight();
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sureTv, "field 'sureTv' and method 'sureTv'");
    target.sureTv = Utils.castView(view, R.id.sureTv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureTv();
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.choiceReal = Utils.findRequiredViewAsType(source, R.id.choiceReal, "field 'choiceReal'", RelativeLayout.class);
    target.selectImgLL = Utils.findRequiredViewAsType(source, R.id.selectImgLL, "field 'selectImgLL'", ImageView.class);
    // ll_back and selectAll have handlers but no field, so the saved view reference is the only
    // way to reach them in unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAll, "method 'selectAll'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields on an activity
    // that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.ll_raight_text = null;
    target.tvRight = null;
    target.title_text = null;
    target.sureTv = null;
    target.countTv = null;
    target.choiceReal = null;
    target.selectImgLL = null;

    // Removing the listeners drops the anonymous classes that still point at the activity through
    // the captured final target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
