package com.privifen.ldx.bean;

import java.util.List;

/**
 * Wraps a list of records two levels deep: data holds a DataBeanX whose own data field is the
 * list. Getters are the only access, and nothing here assigns a field, so each one reads null or 0
 * until the private fields are written by reflection.
 */
public class BusinessOrderListBean {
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
             * allPrice, money, price and num are Strings, so comparing or summing them needs
             * parsing first.
             */
            private String allPrice;
            private String describe;
            private String image;
            private String money;
            private String nu;
            private String num;
            private String price;
            /**
             * status is the only int in the record.
             */
            private int status;
            private String title;

            public String getAllPrice() {
                return allPrice;
            }

            public String getDescribe() {
                return describe;
            }

            public String getImage() {
                return image;
            }

            public String getMoney() {
                return money;
            }

            public String getNu() {
                return nu;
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

            public String getTitle() {
                return title;
            }
        }
    }
}
