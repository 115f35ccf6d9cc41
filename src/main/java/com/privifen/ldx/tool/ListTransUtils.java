package com.privifen.ldx.tool;

import android.text.TextUtils;

import java.util.List;

public class ListTransUtils {

    /** Joins the items with commas; null gives "". */
    public static String ListToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
