package com.privifen.ldx.bean;

import java.util.List;

/**
 * Nests its payload three levels deep, data then result then list, with number and type next to
 * the list in ResultBean. Each ListBean entry pairs two Strings, status and time. Everything is
 * read-only and unassigned here.
 */
public class LogisBeqan {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * result may be null, so reaching the list means checking data, result and list in turn.
         */
        private DataBean.ResultBean result;

        public DataBean.ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private List<DataBean.ResultBean.ListBean> list;
            private String number;
            private String type;

            public List<DataBean.ResultBean.ListBean> getList() {
                return list;
            }

            public String getNumber() {
                return number;
            }

            public String getType() {
                return type;
            }

            public static class ListBean {
                private String status;
                private String time;

                public String getStatus() {
                    return status;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
