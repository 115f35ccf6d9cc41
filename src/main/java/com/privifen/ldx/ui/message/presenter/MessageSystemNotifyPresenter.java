/*
 * Presenter for system notifications that adds no requests of its own beyond BasePresenter.
 */
package com.privifen.ldx.ui.message.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.privifen.ldx.ui.message.contract.MessageSystemNotifyConstract;

public class MessageSystemNotifyPresenter extends BasePresenter<MessageSystemNotifyConstract.MessageSystemNotifyView> {
}
