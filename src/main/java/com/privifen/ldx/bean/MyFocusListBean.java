/*
 * Wraps a list two levels deep: data holds a DataBeanX whose own data field is the list. Each
 * record has four read-only Strings: author_id, headimg, name and time. Nothing here assigns them.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class MyFocusListBean {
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
            private String author_id;
            private String headimg;
            private String name;
            private String time;

            public String getAuthor_id() {
                return author_id;
            }

            public String getHeadimg() {
                return headimg;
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
