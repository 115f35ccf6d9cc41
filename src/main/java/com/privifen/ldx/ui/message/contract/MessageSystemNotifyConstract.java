/*
 * Declares a system-notification view interface that adds no callbacks beyond BaseView.
 */
package com.privifen.ldx.ui.message.contract;

import com.common.baselibrary.mvp.BaseView;

/**
 * 模块: 消息系统列表
 */

public class MessageSystemNotifyConstract {
    public interface MessageSystemNotifyView extends BaseView {

    }

}
