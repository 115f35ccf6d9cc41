/*
 * Wraps one profile record in a data field: counts and text are Strings and is_follow is an int,
 * the one value callers can change, through setIs_follow.
 */
package com.privifen.ldx.bean;

public class PersonDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts stay Strings and are null when absent, not "0".
         */
        private String fans_num;
        private String follow_num;
        private String headimg;
        /**
         * This int flag has a setter, so local code can flip it without fetching the record again;
         * it defaults to 0 when never set.
         */
        private int is_follow;
        private String like_num;
        private String name;
        private String region;
        private String self_introduction;
        private String up_num;
        private String work_num;

        public String getFans_num() {
            return fans_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getName() {
            return name;
        }

        public String getRegion() {
            return region;
        }

        public String getSelf_introduction() {
            return self_introduction;
        }

        public String getUp_num() {
            return up_num;
        }

        public String getWork_num() {
            return work_num;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
