/*
 * Holds a list of orders in two nested wrappers: the outer data field is a DataBeanX, whose own
 * data field is the list of DataBean rows, each of which can carry a SupplierBean. Every field is
 * private and readable only through getters, so nested objects stay null or 0 unless filled
 * reflectively. Callers reach a row through getData().getData().get(i), and each step can return
 * null.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class OrderListBean {
    /**
     * Null until filled, so getData() returns null and a chained list lookup throws
     * NullPointerException.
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
             * Prices, money and num are kept as Strings, so sums or comparisons need parsing
             * first, and a missing value is null rather than zero.
             */
            private String allPrice;
            private String discount_price;
            private String image;
            /**
             * Ints default to 0 when unset, which can't be told apart from an explicit 0.
             */
            private int marketing_type;
            private String money;
            private String num;
            private String order_id;
            private String price;
            private String sku_name;
            private int status;
            /**
             * May be null, so check it before calling getLogo or getName.
             */
            private DataBeanX.DataBean.SupplierBean supplier;
            private String title;

            public String getAllPrice() {
                return allPrice;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public String getImage() {
                return image;
            }

            public int getMarketing_type() {
                return marketing_type;
            }

            public String getMoney() {
                return money;
            }

            public String getNum() {
                return num;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getPrice() {
                return price;
            }

            public String getSku_name() {
                return sku_name;
            }

            public int getStatus() {
                return status;
            }

            public DataBeanX.DataBean.SupplierBean getSupplier() {
                return supplier;
            }

            public String getTitle() {
                return title;
            }

            public static class SupplierBean {
                private String logo;
                private String name;

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
