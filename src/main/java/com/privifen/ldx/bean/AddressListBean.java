/*
 * Holds a list of records nested under data and then rows, read only through getters. No
 * constructor or setter assigns a field, so every getter returns null, or 0 for is_default, unless
 * the private fields are written by reflection.
 */
package com.privifen.ldx.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean.RowsBean> rows;

        public List<DataBean.RowsBean> getRows() {
            return rows;
        }

        /**
         * Only the row class implements Serializable, so a single row can go through Java
         * serialization while the wrapper classes cannot.
         */
        public static class RowsBean implements Serializable {
            private String address;
            private String city;
            private String district;
            private String id;
            /**
             * Kept as an int rather than a boolean, so callers compare it with a number.
             */
            private int is_default;
            private String mobile;
            private String name;
            private String province;
            private String province_code;

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getId() {
                return id;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getProvince() {
                return province;
            }

            public String getProvince_code() {
                return province_code;
            }
        }
    }
}
