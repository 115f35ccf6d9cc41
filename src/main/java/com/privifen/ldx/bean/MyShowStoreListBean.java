/*
 * Holds a flat list of records under data, each with eleven read-only Strings, an int status and a
 * select flag. select is the only field with a setter, so it is the one part of a record the app
 * changes in place.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class MyShowStoreListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String commission;
        private String coupon;
        /**
         * goods_id, store_goods_id and supplier_id are separate String ids; nothing in this class
         * relates them to each other.
         */
        private String goods_id;
        private String kc;
        private String logo;
        private String pic;
        private String price;
        private int status;
        private String store_goods_id;
        private String supplier_id;
        private String supplier_name;
        private String title;
        /**
         * Starts false. It plays no part in equality, because the class does not override equals.
         */
        private boolean select;

        public String getCommission() {
            return commission;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getKc() {
            return kc;
        }

        public String getLogo() {
            return logo;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getStore_goods_id() {
            return store_goods_id;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
