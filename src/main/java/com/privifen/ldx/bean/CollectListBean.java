package com.privifen.ldx.bean;

import java.util.List;

/**
 * Holds a flat list of records under data. Of the record fields, only refresh and select have
 * setters, so those two are the state the app can change on a record; the other fields stay as
 * they were filled in.
 */
public class CollectListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String describe;
        private String image;
        private String price;
        private String title;
        private String value_id;
        /**
         * Both flags are false on a new record.
         */
        private boolean refresh;
        private boolean select;

        public String getDescribe() {
            return describe;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getValue_id() {
            return value_id;
        }

        public boolean isRefresh() {
            return refresh;
        }

        public boolean isSelect() {
            return select;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
