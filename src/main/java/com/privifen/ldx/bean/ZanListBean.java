/*
 * Read-only holder of entries reached through getData().getData(). Each entry has five strings:
 * describe, headimg, image, name and time. There are no setters, so an absent field reads as null
 * and an absent list reads as null rather than empty.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class ZanListBean {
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
            private String describe;
            private String headimg;
            private String image;
            private String name;
            private String time;

            public String getDescribe() {
                return describe;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getImage() {
                return image;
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
