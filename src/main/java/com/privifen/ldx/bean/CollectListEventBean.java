/*
 * Carries a public, mutable list of CollectListBean records, which starts null.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class CollectListEventBean {
    public List<CollectListBean.DataBean> data;
}
