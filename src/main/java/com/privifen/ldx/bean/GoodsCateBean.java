/*
 * Holds a flat list of records under data. cate_id, img and title are read-only, while select has
 * a setter and starts false, which lets the app mark records.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class GoodsCateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cate_id;
        private String img;
        private String title;
        private boolean select;

        public String getCate_id() {
            return cate_id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
