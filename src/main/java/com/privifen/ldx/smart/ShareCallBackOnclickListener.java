/*
 * Callback that receives a dialog and a type string when invoked.
 */
package com.privifen.ldx.smart;

import android.app.Dialog;

public interface ShareCallBackOnclickListener {
    public void listenerToCallBack(Dialog dialog,String type);
}
