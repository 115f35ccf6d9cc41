/*
 * EventBus event carrying the payment outcome, posted when the pay type is 1.
 */
package com.privifen.ldx.wxapi;

/**
 * 微信支付回调事件
 */

public class WeChatPayCallbackEvent {

    public enum Status {succeed, canceled, failed}

    public Status status;

    public WeChatPayCallbackEvent(Status status) {
        this.status = status;
    }
}
