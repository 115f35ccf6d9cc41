/*
 * Has the same two-level data-then-data list shape as CommentListBean but a different record: four
 * Strings, all read-only and null until the private fields are written by reflection. The two
 * classes are unrelated types, so records cannot be passed between them.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class CommentListResponseBean {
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
            private String content;
            private String headimg;
            private String image;
            private String user_name;

            public String getContent() {
                return content;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getImage() {
                return image;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
