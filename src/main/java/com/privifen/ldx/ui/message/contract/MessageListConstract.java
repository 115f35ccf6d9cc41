/*
 * Declares a message-list view interface that adds no callbacks beyond BaseView.
 */
package com.privifen.ldx.ui.message.contract;

import com.common.baselibrary.mvp.BaseView;

/**
 * 模块: 消息模块-消息列表
 */

public class MessageListConstract {
    public interface MessageListView extends BaseView {

    }

}
