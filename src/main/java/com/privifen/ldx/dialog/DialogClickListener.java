/*
 * Callback pair for a dialog's positive and negative buttons, each returning a boolean.
 */
package com.privifen.ldx.dialog;

public interface DialogClickListener {
    boolean onPositiveClicked();

    boolean onNegativeClicked();
}
