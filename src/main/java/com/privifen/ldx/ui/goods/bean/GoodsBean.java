/*
 * Wraps one nested type: a selection flag that starts false, with no setter here.
 */
package com.privifen.ldx.ui.goods.bean;

public class GoodsBean {

    public static class VideoChildBean {
        private boolean select;

        public boolean isSelect() {
            return select;
        }
    }
}
