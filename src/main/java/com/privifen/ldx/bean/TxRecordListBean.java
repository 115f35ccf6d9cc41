/*
 * Wraps a list of records under data.rows, each with a create_at String, a money String and an int
 * status.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class TxRecordListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Named rows rather than data, unlike the other list wrappers here; null if absent.
         */
        private List<DataBean.RowsBean> rows;

        public List<DataBean.RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String create_at;
            private String money;
            private int status;

            public String getCreate_at() {
                return create_at;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
