package com.privifen.ldx.widge.jg;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The page a push notification points at: its alert text is JSON such as
 * {"type":"order","id":"123"}. Plain alert text points nowhere.
 */
public class JPushData {
    /** fans, like, comment, system, logistics or order. */
    public String type;
    /** The order id, for type order. */
    public String id;

    public static JPushData parseJSON(String message) {
        JPushData data = null;
        if (message != null) {
            try {
                data = new Gson().fromJson(message, JPushData.class);
            } catch (JsonSyntaxException e) {
                // A plain-text alert: no page.
            }
        }
        return data != null ? data : new JPushData();
    }
}
