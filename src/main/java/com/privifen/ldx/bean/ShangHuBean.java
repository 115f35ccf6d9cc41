/*
 * Holds one record of business details under data: names, contact, bank, identity and licence
 * fields as Strings, plus an int status. Only getters exist, so nothing can change after the
 * object is filled.
 */
package com.privifen.ldx.bean;

public class ShangHuBean {
    /**
     * getData() returns null until data is filled, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is a String, so compare it with equals, not ==.
         */
        private String id;
        private String address;
        private String bank_name;
        private String brand_name;
        private String business_license;
        /**
         * cate_ids and cate_name are single Strings; any list they hold is not split here.
         */
        private String cate_ids;
        private String cate_name;
        private String contact_name;
        private String deposit_bank_account;
        private String bank_sub_branch;
        private String describe;
        private String id_card;
        private String id_card_image;
        private String logo;
        private String mobile;
        private String name;
        /**
         * reason is a plain String and is null when absent; nothing in this class ties it to
         * status.
         */
        private String reason;
        private String recommend_tel;
        /**
         * The only non-String field; it reads 0 when unset, so 0 is also the default status.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public String getCate_ids() {
            return cate_ids;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getDeposit_bank_account() {
            return deposit_bank_account;
        }

        public String getBank_sub_branch() {
            return bank_sub_branch;
        }

        public String getDescribe() {
            return describe;
        }

        public String getId_card() {
            return id_card;
        }

        public String getId_card_image() {
            return id_card_image;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getReason() {
            return reason;
        }

        public String getRecommend_tel() {
            return recommend_tel;
        }

        public int getStatus() {
            return status;
        }
    }
}
