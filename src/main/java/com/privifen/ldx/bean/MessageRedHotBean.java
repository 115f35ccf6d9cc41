/*
 * Holds three int counters under data, comment_num, fans_num and up_num, each read-only and 0
 * until written by reflection.
 */
package com.privifen.ldx.bean;

public class MessageRedHotBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int comment_num;
        private int fans_num;
        private int up_num;

        public int getComment_num() {
            return comment_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getUp_num() {
            return up_num;
        }
    }
}
