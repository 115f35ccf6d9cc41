/*
 * A Serializable holder for a single integer payment state.
 */
package com.privifen.ldx.ui.user.bean;

import java.io.Serializable;

public class PayStateBean implements Serializable {

    public int state;

}
