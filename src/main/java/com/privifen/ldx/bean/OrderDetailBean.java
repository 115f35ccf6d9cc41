/*
 * Holds one flat record under data: twenty-one Strings, two ints, a long and a nested
 * SupplierBean. All fields are read through getters only, and nothing here assigns them. Until the
 * private fields are written by reflection, the Strings read null, the ints and time read 0, and
 * supplier reads null.
 */
package com.privifen.ldx.bean;

public class OrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * address, city, province and region are separate Strings, so building a full address
         * means joining them in the caller.
         */
        private String address;
        private String city;
        private String coupon_price;
        /**
         * create_at is a String while time is a long, and the code here never converts one into
         * the other.
         */
        private String create_at;
        private String describe;
        private String freight;
        private String image;
        private String kd;
        private String kd_name;
        /**
         * marketing_type and status are ints, and this class gives their values no meaning.
         */
        private int marketing_type;
        private String mobile;
        private String money;
        private String msg;
        private String name;
        private String nu;
        private String num;
        private String pay_name;
        private String price;
        private String province;
        private String region;
        private String show_price;
        private String sku_name;
        private int status;
        /**
         * supplier can be null, so check it before calling getLogo or getName.
         */
        private DataBean.SupplierBean supplier;
        /**
         * A long, so values beyond the int range fit.
         */
        private long time;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getDescribe() {
            return describe;
        }

        public String getFreight() {
            return freight;
        }

        public String getImage() {
            return image;
        }

        public String getKd() {
            return kd;
        }

        public String getKd_name() {
            return kd_name;
        }

        public int getMarketing_type() {
            return marketing_type;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getMsg() {
            return msg;
        }

        public String getName() {
            return name;
        }

        public String getNu() {
            return nu;
        }

        public String getNum() {
            return num;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getPrice() {
            return price;
        }

        public String getProvince() {
            return province;
        }

        public String getRegion() {
            return region;
        }

        public String getShow_price() {
            return show_price;
        }

        public String getSku_name() {
            return sku_name;
        }

        public int getStatus() {
            return status;
        }

        public DataBean.SupplierBean getSupplier() {
            return supplier;
        }

        public long getTime() {
            return time;
        }

        /**
         * Two read-only Strings, logo and name.
         */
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
