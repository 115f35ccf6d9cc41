/*
 * Read-only holder for a list of orders. The outer object wraps a data object whose own data field
 * is the list, so callers reach the items through getData().getData(). Each item has five strings:
 * money, nu, user_name, video_image and video_title. It also has a detail list.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class VideoOrderBean {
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
            private List<DataBeanX.DataBean.DetailBean> detail;
            private String money;
            private String nu;
            private String user_name;
            private String video_image;
            private String video_title;

            public List<DataBeanX.DataBean.DetailBean> getDetail() {
                return detail;
            }

            public String getMoney() {
                return money;
            }

            public String getNu() {
                return nu;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getVideo_image() {
                return video_image;
            }

            public String getVideo_title() {
                return video_title;
            }

            /**
             * One detail entry pairs an int show_type with a string value. With no setters, an
             * entry that was never filled has show_type 0 and a null value.
             */
            public static class DetailBean {
                private int show_type;
                private String value;

                public int getShow_type() {
                    return show_type;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
