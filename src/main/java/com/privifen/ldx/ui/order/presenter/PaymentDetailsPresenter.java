/*
 * Presenter for the payment details view; it adds no requests of its own to BasePresenter.
 */
package com.privifen.ldx.ui.order.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.privifen.ldx.ui.order.constract.PaymentDetailsConstract;

public class PaymentDetailsPresenter extends BasePresenter<PaymentDetailsConstract.PaymentDetailsView> {
}
