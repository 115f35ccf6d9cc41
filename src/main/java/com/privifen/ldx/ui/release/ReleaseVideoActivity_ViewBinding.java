/*
 * Binds views from a ReleaseVideoActivity layout to that activity's fields and sends clicks on
 * nine of those views to its handler methods, then undoes all of it in unbind. The one-argument
 * constructor uses the activity window's decor view as the search root and passes it to the
 * two-argument constructor. That constructor looks up each required view by id, casts it when a
 * field needs a specific type, and attaches a debouncing listener that calls the matching activity
 * method. The nine view fields keep the clicked views so unbind can detach their listeners, and
 * unbind throws if it is called a second time.
 */
package com.privifen.ldx.ui.release;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.RoundAngleImageView;

/**
 * Implements Unbinder so the owner can release every reference made here once the views are no
 * longer needed.
 */
public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, which is how a repeated unbind is
   * detected.
   */
  private ReleaseVideoActivity target;

  /**
   * These fields hold views that have click listeners, kept only so unbind can clear them;
   * addLocationRela and commitOrderTv have no activity field, so these are their only references.
   */
  private View agreeBoxView;
  private View noAgreeBoxView;
  private View uploadCoverView;
  private View uploadVideoView;
  private View addGoodsRelaView;
  private View llDeletePicView;
  private View llDeleteVideoView;
  private View addLocationRelaView;
  private View commitOrderTvView;

  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
    // The decor view covers the whole window, so the content view must already be set or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.agreeBox, "field 'agreeBox' and method 'agreeBox'");
    target.agreeBox = Utils.castView(view, R.id.agreeBox, "field 'agreeBox'", CheckBox.class);
    agreeBoxView = view;
    // The debouncing listener suppresses clicks that come in quick succession, so a double tap
    // normally reaches agreeBox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.noAgreeBox, "field 'noAgreeBox' and method 'noAgreeBox'");
    target.noAgreeBox = Utils.castView(view, R.id.noAgreeBox, "field 'noAgreeBox'", CheckBox.class);
    noAgreeBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noAgreeBox();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step for fields that need no click
    // handler.
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.uploadCover, "field 'uploadCover' and method 'uploadCover'");
    target.uploadCover = Utils.castView(view, R.id.uploadCover, "field 'uploadCover'", RoundAngleImageView.class);
    uploadCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadCover();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadVideo, "field 'uploadVideo' and method 'uploadVideo'");
    target.uploadVideo = Utils.castView(view, R.id.uploadVideo, "field 'uploadVideo'", RoundAngleImageView.class);
    uploadVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadVideo();
      }
    });
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
    target.showPlusTv = Utils.findRequiredViewAsType(source, R.id.showPlusTv, "field 'showPlusTv'", TextView.class);
    target.showPointPlusTv = Utils.findRequiredViewAsType(source, R.id.showPointPlusTv, "field 'showPointPlusTv'", TextView.class);
    target.showAddLL = Utils.findRequiredViewAsType(source, R.id.showAddLL, "field 'showAddLL'", LinearLayout.class);
    target.goodsCountTv = Utils.findRequiredViewAsType(source, R.id.goodsCountTv, "field 'goodsCountTv'", TextView.class);
    // goodsView is declared as a plain View, so no cast is needed.
    target.goodsView = Utils.findRequiredView(source, R.id.goodsView, "field 'goodsView'");
    view = Utils.findRequiredView(source, R.id.addGoodsRela, "field 'addGoodsRela' and method 'addGoodsRela'");
    target.addGoodsRela = Utils.castView(view, R.id.addGoodsRela, "field 'addGoodsRela'", RelativeLayout.class);
    addGoodsRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGoodsRela();
      }
    });
    target.puguangTimeTv = Utils.findRequiredViewAsType(source, R.id.puguangTimeTv, "field 'puguangTimeTv'", TextView.class);
    target.showPointTimeTv = Utils.findRequiredViewAsType(source, R.id.showPointTimeTv, "field 'showPointTimeTv'", TextView.class);
    target.videodesEt = Utils.findRequiredViewAsType(source, R.id.videodesEt, "field 'videodesEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llDeletePic, "field 'llDeletePic' and method 'llDeletePic'");
    target.llDeletePic = Utils.castView(view, R.id.llDeletePic, "field 'llDeletePic'", LinearLayout.class);
    llDeletePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llDeletePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDeleteVideo, "field 'llDeleteVideo' and method 'llDeleteVideo'");
    target.llDeleteVideo = Utils.castView(view, R.id.llDeleteVideo, "field 'llDeleteVideo'", LinearLayout.class);
    llDeleteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llDeleteVideo();
      }
    });
    target.textCountTv = Utils.findRequiredViewAsType(source, R.id.textCountTv, "field 'textCountTv'", TextView.class);
    target.vidoTimeTv = Utils.findRequiredViewAsType(source, R.id.vidoTimeTv, "field 'vidoTimeTv'", TextView.class);
    target.pgRela = Utils.findRequiredViewAsType(source, R.id.pgRela, "field 'pgRela'", RelativeLayout.class);
    target.showPointRela = Utils.findRequiredViewAsType(source, R.id.showPointRela, "field 'showPointRela'", RelativeLayout.class);
    // This view is bound only for its click, with "method" alone in the description because no
    // field receives it.
    view = Utils.findRequiredView(source, R.id.addLocationRela, "method 'addLocationRela'");
    addLocationRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLocationRela();
      }
    });
    view = Utils.findRequiredView(source, R.id.commitOrderTv, "method 'commitOrderTv'");
    commitOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOrderTv();
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseVideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing on the listener
    // fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest makes the guard above hold even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they are no longer
    // reachable through the activity once it outlives its layout.
    target.agreeBox = null;
    target.noAgreeBox = null;
    target.locationTv = null;
    target.uploadCover = null;
    target.uploadVideo = null;
    target.titleEt = null;
    target.showPlusTv = null;
    target.showPointPlusTv = null;
    target.showAddLL = null;
    target.goodsCountTv = null;
    target.goodsView = null;
    target.addGoodsRela = null;
    target.puguangTimeTv = null;
    target.showPointTimeTv = null;
    target.videodesEt = null;
    target.llDeletePic = null;
    target.llDeleteVideo = null;
    target.textCountTv = null;
    target.vidoTimeTv = null;
    target.pgRela = null;
    target.showPointRela = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable through its listener.
    agreeBoxView.setOnClickListener(null);
    agreeBoxView = null;
    noAgreeBoxView.setOnClickListener(null);
    noAgreeBoxView = null;
    uploadCoverView.setOnClickListener(null);
    uploadCoverView = null;
    uploadVideoView.setOnClickListener(null);
    uploadVideoView = null;
    addGoodsRelaView.setOnClickListener(null);
    addGoodsRelaView = null;
    llDeletePicView.setOnClickListener(null);
    llDeletePicView = null;
    llDeleteVideoView.setOnClickListener(null);
    llDeleteVideoView = null;
    addLocationRelaView.setOnClickListener(null);
    addLocationRelaView = null;
    commitOrderTvView.setOnClickListener(null);
    commitOrderTvView = null;
  }
}
