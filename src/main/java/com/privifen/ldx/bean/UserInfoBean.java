/*
 * Holds one account record under data: counts, money and profile fields as Strings, several int
 * flags, and a nested NoticeSetBean of four int settings. All fields are read-only through
 * getters.
 */
package com.privifen.ldx.bean;

public class UserInfoBean {
    /**
     * getData() returns null until data is filled, so chained reads need a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fans_num;
        private String follow_num;
        private String get_praise_num;
        /**
         * Money fields such as goods_money, order_profit and withdrawal_fee are Strings and need
         * parsing before arithmetic.
         */
        private String goods_money;
        private String headimg;
        /**
         * invitation_code is a String and is null when absent.
         */
        private String invitation_code;
        /**
         * is_goods, is_supplier and user_type read 0 when unset, which can't be told apart from a
         * filled 0.
         */
        private int is_goods;
        private int is_supplier;
        private String mobile;
        private String name;
        /**
         * May be null, and getNotice_set().getComment() then throws NullPointerException.
         */
        private DataBean.NoticeSetBean notice_set;
        private String order_profit;
        private String show_num;
        private int user_type;
        private String withdrawal_fee;
        private String work_num;
        private String wx_name;
        private String wx_openid;

        public String getFans_num() {
            return fans_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getGet_praise_num() {
            return get_praise_num;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public int getIs_goods() {
            return is_goods;
        }

        public int getIs_supplier() {
            return is_supplier;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public DataBean.NoticeSetBean getNotice_set() {
            return notice_set;
        }

        public String getOrder_profit() {
            return order_profit;
        }

        public String getShow_num() {
            return show_num;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getWithdrawal_fee() {
            return withdrawal_fee;
        }

        public String getWork_num() {
            return work_num;
        }

        public String getWx_name() {
            return wx_name;
        }

        public String getWx_openid() {
            return wx_openid;
        }

        /**
         * Four int settings with getters only; each defaults to 0.
         */
        public static class NoticeSetBean {
            private int comment;
            private int follow;
            private int logistics;
            private int up;

            public int getComment() {
                return comment;
            }

            public int getFollow() {
                return follow;
            }

            public int getLogistics() {
                return logistics;
            }

            public int getUp() {
                return up;
            }
        }
    }
}
