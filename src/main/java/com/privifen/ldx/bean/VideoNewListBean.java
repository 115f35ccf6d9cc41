/*
 * Holds a page of video rows: the outer data is a DataBeanX with all_page and a list of DataBean
 * items. Only DataBean implements Serializable, so VideoListDetailBean can carry the item list
 * while the wrappers cannot be serialized. Counters and several state flags in each item have
 * setters, letting callers update an item in place after it was filled.
 */
package com.privifen.ldx.bean;

import java.io.Serializable;
import java.util.List;

public class VideoNewListBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * The page count is an int and reads 0 when unset.
         */
        private int all_page;
        private List<DataBeanX.DataBean> data;

        public int getAll_page() {
            return all_page;
        }

        public List<DataBeanX.DataBean> getData() {
            return data;
        }

        /**
         * Must stay Serializable, since VideoListDetailBean serializes a list of these.
         */
        public static class DataBean implements Serializable {
            private String address;
            private String author_id;
            /**
             * comment_num, get_praise_num and share_num are Strings with setters; to bump "12", a
             * caller parses it, adds 1 and stores "13", and a null value fails to parse.
             */
            private String comment_num;
            private String describe;
            private String get_praise_num;
            /**
             * goods_id is an int and reads 0 when absent.
             */
            private int goods_id;
            private String headimg;
            /**
             * The stop times are kept as Strings; no parsing or comparison happens here.
             */
            private String hot_stop_time;
            private int is_collection;
            /**
             * is_collection, is_follow and is_up are int flags that callers can overwrite through
             * setters; is_show and status have no setters.
             */
            private int is_follow;
            private int is_show;
            private int is_up;
            private String reason;
            private String share_num;
            private int status;
            private String task_stop_time;
            private String time;
            private String title;
            private String video_id;
            private String video_image;
            private String video_stop_time;
            private String video_url;
            private String view_num;
            /**
             * shenHe and shiXiao default to false and change only through their setters.
             */
            private boolean shenHe;
            private boolean shiXiao;

            public String getAddress() {
                return address;
            }

            public String getAuthor_id() {
                return author_id;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getDescribe() {
                return describe;
            }

            public String getGet_praise_num() {
                return get_praise_num;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getHot_stop_time() {
                return hot_stop_time;
            }

            public int getIs_collection() {
                return is_collection;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public int getIs_show() {
                return is_show;
            }

            public int getIs_up() {
                return is_up;
            }

            public String getReason() {
                return reason;
            }

            public String getShare_num() {
                return share_num;
            }

            public int getStatus() {
                return status;
            }

            public String getTask_stop_time() {
                return task_stop_time;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getVideo_image() {
                return video_image;
            }

            public String getVideo_stop_time() {
                return video_stop_time;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getView_num() {
                return view_num;
            }

            public boolean isShenHe() {
                return shenHe;
            }

            public boolean isShiXiao() {
                return shiXiao;
            }

            /**
             * Overwrites the count text without checking its format.
             */
            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public void setGet_praise_num(String get_praise_num) {
                this.get_praise_num = get_praise_num;
            }

            public void setIs_collection(int is_collection) {
                this.is_collection = is_collection;
            }

            /**
             * Changes only this item; other items with the same author_id keep their own is_follow
             * value.
             */
            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setShare_num(String share_num) {
                this.share_num = share_num;
            }

            /**
             * Like setIs_follow, this affects only this one item.
             */
            public void setIs_up(int is_up) {
                this.is_up = is_up;
            }

            public void setShenHe(boolean shenHe) {
                this.shenHe = shenHe;
            }

            public void setShiXiao(boolean shiXiao) {
                this.shiXiao = shiXiao;
            }
        }
    }
}
