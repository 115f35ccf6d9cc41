package com.common.baselibrary.request;

/**
 * The envelope of every server reply: {code, msg, data}; code 200 means success.
 */
public class RequestBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
