/*
 * Groups three lists under data, one per getter: expire, not and used. Their element classes,
 * ExpireBean, NotBean and UseBean, declare the same five fields, yet they are separate types with
 * no common parent. Code that handles one list therefore cannot take elements of another without
 * copying them. Every field is read-only and nothing here assigns it.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class CouponListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean.ExpireBean> expire;
        /**
         * A field named not is legal Java, because not is not a keyword.
         */
        private List<DataBean.NotBean> not;
        /**
         * The used list holds UseBean, not a class named after the field.
         */
        private List<DataBean.UseBean> used;

        public List<DataBean.ExpireBean> getExpire() {
            return expire;
        }

        public List<DataBean.NotBean> getNot() {
            return not;
        }

        public List<DataBean.UseBean> getUsed() {
            return used;
        }

        /**
         * condition, money, stop_at and title are Strings; status is an int that defaults to 0.
         */
        public static class ExpireBean {
            private String condition;
            private String money;
            private int status;
            private String stop_at;
            private String title;

            public String getCondition() {
                return condition;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public String getStop_at() {
                return stop_at;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Identical to ExpireBean, field for field.
         */
        public static class NotBean {
            private String condition;
            private String money;
            private int status;
            private String stop_at;
            private String title;

            public String getCondition() {
                return condition;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public String getStop_at() {
                return stop_at;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Also identical to ExpireBean.
         */
        public static class UseBean {
            private String condition;
            private String money;
            private int status;
            private String stop_at;
            private String title;

            public String getCondition() {
                return condition;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public String getStop_at() {
                return stop_at;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
