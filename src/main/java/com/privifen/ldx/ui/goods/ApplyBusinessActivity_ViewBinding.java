/*
 * Finds each required view of an ApplyBusinessActivity inside a source view, stores it in the
 * activity's fields and attaches click listeners that call the activity's matching handler
 * methods. All lookups happen in the constructor, so a missing view or a view of the wrong class
 * fails there rather than at first use. Views that get a listener are also kept in this object's
 * own fields so that unbind can detach those listeners later. unbind clears the activity's fields
 * and the listeners, and a second call throws.
 */
package com.privifen.ldx.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privifen.ldx.R;
import com.ys.commontools.tools.RoundAngleImageView;
import com.ys.commontools.tools.titlebar.TitleBar;

public class ApplyBusinessActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a repeated unbind is detected by finding it
   * already null.
   */
  private ApplyBusinessActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity holds the same view as storeImg.
   */
  private View storeImgView;

  private View bussniseImgView;

  private View idCardImgView;

  private View closeIdCardImgView;

  private View closeStoreImgView;

  private View closeBussnissImgView;

  private View loginTvView;

  private View imageSelectView;

  /**
   * Held only for its listener: the activity gets no field for this view, just the
   * productClassfyRela click handler.
   */
  private View productClassfyRelaView;

  public ApplyBusinessActivity_ViewBinding(ApplyBusinessActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBusinessActivity_ViewBinding(final ApplyBusinessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted text only names the member in that error message.
    target.text_tv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'text_tv'", TextView.class);
    target.storeNameEt = Utils.findRequiredViewAsType(source, R.id.storeNameEt, "field 'storeNameEt'", EditText.class);
    // For a view that is both a field and a click target, it is found once, cast for the field,
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.storeImg, "field 'storeImg' and method 'storeImg'");
    target.storeImg = Utils.castView(view, R.id.storeImg, "field 'storeImg'", RoundAngleImageView.class);
    storeImgView = view;
    // DebouncingOnClickListener drops clicks on every debounced view until its re-enable runs on
    // the main thread after the current click, so a fast double tap calls storeImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storeImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.bussniseImg, "field 'bussniseImg' and method 'bussniseImg'");
    target.bussniseImg = Utils.castView(view, R.id.bussniseImg, "field 'bussniseImg'", RoundAngleImageView.class);
    bussniseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bussniseImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.idCardImg, "field 'idCardImg' and method 'idCardImg'");
    target.idCardImg = Utils.castView(view, R.id.idCardImg, "field 'idCardImg'", RoundAngleImageView.class);
    idCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCardImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIdCardImg, "field 'closeIdCardImg' and method 'closeIdCardImg'");
    target.closeIdCardImg = Utils.castView(view, R.id.closeIdCardImg, "field 'closeIdCardImg'", ImageView.class);
    closeIdCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeIdCardImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeStoreImg, "field 'closeStoreImg' and method 'closeStoreImg'");
    target.closeStoreImg = Utils.castView(view, R.id.closeStoreImg, "field 'closeStoreImg'", ImageView.class);
    closeStoreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeStoreImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBussnissImg, "field 'closeBussnissImg' and method 'closeBussnissImg'");
    target.closeBussnissImg = Utils.castView(view, R.id.closeBussnissImg, "field 'closeBussnissImg'", ImageView.class);
    closeBussnissImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBussnissImg();
      }
    });
    target.pingpaiNameEt = Utils.findRequiredViewAsType(source, R.id.pingpaiNameEt, "field 'pingpaiNameEt'", EditText.class);
    target.NameEt = Utils.findRequiredViewAsType(source, R.id.NameEt, "field 'NameEt'", EditText.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    target.kaihuminEt = Utils.findRequiredViewAsType(source, R.id.kaihuminEt, "field 'kaihuminEt'", EditText.class);
    target.bankAccountEt = Utils.findRequiredViewAsType(source, R.id.bankAccountEt, "field 'bankAccountEt'", EditText.class);
    target.kaihubankAccountEt = Utils.findRequiredViewAsType(source, R.id.kaihubankAccountEt, "field 'kaihubankAccountEt'", EditText.class);
    target.productContenttV = Utils.findRequiredViewAsType(source, R.id.productContenttV, "field 'productContenttV'", TextView.class);
    target.storeDesEt = Utils.findRequiredViewAsType(source, R.id.storeDesEt, "field 'storeDesEt'", EditText.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.stateRela = Utils.findRequiredViewAsType(source, R.id.stateRela, "field 'stateRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'login_tv'");
    target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_tv();
      }
    });
    target.tuijinrenEt = Utils.findRequiredViewAsType(source, R.id.tuijinrenEt, "field 'tuijinrenEt'", EditText.class);
    // The field is named toolbar but the layout id is toorbar; the id must match the layout, not
    // the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toorbar, "field 'toolbar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.imageSelect, "field 'imageSelect' and method 'imageSelect'");
    target.imageSelect = Utils.castView(view, R.id.imageSelect, "field 'imageSelect'", ImageView.class);
    imageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageSelect();
      }
    });
    // Only the listener is wanted here, so the view is found but not cast or stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.productClassfyRela, "method 'productClassfyRela'");
    productClassfyRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productClassfyRela();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyBusinessActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any use of these activity fields sees null, so handlers that touch views must
    // not run once bindings are cleared.
    target.text_tv = null;
    target.storeNameEt = null;
    target.storeImg = null;
    target.bussniseImg = null;
    target.idCardImg = null;
    target.closeIdCardImg = null;
    target.closeStoreImg = null;
    target.closeBussnissImg = null;
    target.pingpaiNameEt = null;
    target.NameEt = null;
    target.idCardEt = null;
    target.phoneEt = null;
    target.addressEt = null;
    target.kaihuminEt = null;
    target.bankAccountEt = null;
    target.kaihubankAccountEt = null;
    target.productContenttV = null;
    target.storeDesEt = null;
    target.stateTv = null;
    target.stateRela = null;
    target.login_tv = null;
    target.tuijinrenEt = null;
    target.toolbar = null;
    target.imageSelect = null;

    // Removing each listener drops the reference from the view back to the activity held by the
    // anonymous listener; the listener must be removed before the stored view reference is
    // cleared.
    storeImgView.setOnClickListener(null);
    storeImgView = null;
    bussniseImgView.setOnClickListener(null);
    bussniseImgView = null;
    idCardImgView.setOnClickListener(null);
    idCardImgView = null;
    closeIdCardImgView.setOnClickListener(null);
    closeIdCardImgView = null;
    closeStoreImgView.setOnClickListener(null);
    closeStoreImgView = null;
    closeBussnissImgView.setOnClickListener(null);
    closeBussnissImgView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    imageSelectView.setOnClickListener(null);
    imageSelectView = null;
    productClassfyRelaView.setOnClickListener(null);
    productClassfyRelaView = null;
  }
}
