/*
 * Wraps a list of records two levels deep: data holds a DataBeanX whose own data field is the
 * list. The fields are read-only and unassigned here; is_follow is an int, so it reads 0 until the
 * private field is written.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class FansListBean {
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
            private String fans_id;
            private String headimg;
            private int is_follow;
            private String name;
            private String time;

            public String getFans_id() {
                return fans_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
