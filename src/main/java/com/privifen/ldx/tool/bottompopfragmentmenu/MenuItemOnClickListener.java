package com.privifen.ldx.tool.bottompopfragmentmenu;

import android.view.View;

/**
 * Click action of one bottom-menu row.
 */
public interface MenuItemOnClickListener extends View.OnClickListener {
}
