/*
 * Holds a promotion list behind two wrappers, reached as getData().getData(); each DataBean row is
 * read-only, with amounts and times as Strings and status as an int.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class PromoteListBean {
    /**
     * Null until filled, so getData() chains must check it first.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBeanX.DataBean> data;

        public List<DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Commission and price are Strings; parse them before adding, and expect null when
             * absent.
             */
            private String commission_price;
            private String describe;
            private String image;
            private String num;
            private String price;
            /**
             * The only int field; it reads 0 when unset.
             */
            private int status;
            private String supplier_name;
            /**
             * The time is stored as text exactly as received; no parsing happens here.
             */
            private String time;
            private String title;
            private String user_name;

            public String getCommission_price() {
                return commission_price;
            }

            public String getDescribe() {
                return describe;
            }

            public String getImage() {
                return image;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
