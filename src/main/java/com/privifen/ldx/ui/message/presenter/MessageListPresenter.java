/*
 * Presenter for the message list that adds no requests of its own beyond BasePresenter.
 */
package com.privifen.ldx.ui.message.presenter;

import com.common.baselibrary.mvp.BasePresenter;
import com.privifen.ldx.ui.message.contract.MessageListConstract;

public class MessageListPresenter extends BasePresenter<MessageListConstract.MessageListView> {
}
