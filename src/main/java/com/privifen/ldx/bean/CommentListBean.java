package com.privifen.ldx.bean;

import java.util.List;

/**
 * Wraps a list of records two levels deep: data holds a DataBeanX whose own data field is the
 * list. Everything is read-only except get_praise_num and is_up, whose setters change a record's
 * counter and flag in place without rebuilding the list.
 */
public class CommentListBean {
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
            private String comment_id;
            private String content;
            /**
             * An int that setGet_praise_num overwrites directly; any increment is left to the
             * caller.
             */
            private int get_praise_num;
            private String headimg;
            /**
             * is_author and is_up are ints rather than booleans.
             */
            private int is_author;
            private int is_up;
            private String name;
            private String user_id;

            public String getComment_id() {
                return comment_id;
            }

            public String getContent() {
                return content;
            }

            public int getGet_praise_num() {
                return get_praise_num;
            }

            public String getHeadimg() {
                return headimg;
            }

            public int getIs_author() {
                return is_author;
            }

            public int getIs_up() {
                return is_up;
            }

            public String getName() {
                return name;
            }

            public String getUser_id() {
                return user_id;
            }

            /**
             * There is no bounds check: any int, negative ones included, is stored.
             */
            public void setGet_praise_num(int get_praise_num) {
                this.get_praise_num = get_praise_num;
            }

            public void setIs_up(int is_up) {
                this.is_up = is_up;
            }
        }
    }
}
