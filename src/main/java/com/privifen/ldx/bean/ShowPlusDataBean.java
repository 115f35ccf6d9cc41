/*
 * Holds a banner list and a ShowDataBean with three option lists: duration, exposure and
 * show_task. Each option carries id, price and value Strings plus a select flag, which is its only
 * settable field. The three option classes share one shape but are separate types, so code
 * handling them can't treat them through a common type.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class ShowPlusDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when absent; each BannerBean wraps just an images String.
         */
        private List<DataBean.BannerBean> banner;
        private DataBean.ShowDataBean show_data;

        public List<DataBean.BannerBean> getBanner() {
            return banner;
        }

        public DataBean.ShowDataBean getShow_data() {
            return show_data;
        }

        public static class BannerBean {
            private String images;

            public String getImages() {
                return images;
            }
        }

        public static class ShowDataBean {
            /**
             * Setting select on one entry leaves the others unchanged, so any single-choice rule
             * has to be applied by the caller.
             */
            private List<DataBean.ShowDataBean.DurationBean> duration;
            private List<DataBean.ShowDataBean.ExposureBean> exposure;
            private List<DataBean.ShowDataBean.ShowTaskBean> show_task;

            public List<DataBean.ShowDataBean.DurationBean> getDuration() {
                return duration;
            }

            public List<DataBean.ShowDataBean.ExposureBean> getExposure() {
                return exposure;
            }

            public List<DataBean.ShowDataBean.ShowTaskBean> getShow_task() {
                return show_task;
            }

            public static class DurationBean {
                private String id;
                /**
                 * price and value are Strings, so totals need parsing: "5" and "10" sum to 15 only
                 * after conversion.
                 */
                private String price;
                private String value;
                /**
                 * Defaults to false; it is the only field with a setter, so it can change after
                 * the object is filled.
                 */
                private boolean select;

                public String getId() {
                    return id;
                }

                public String getPrice() {
                    return price;
                }

                public String getValue() {
                    return value;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }

            /**
             * Has the same id, price, value and select shape as DurationBean, but in a distinct
             * class.
             */
            public static class ExposureBean {
                private String id;
                private String price;
                private String value;
                private boolean select;

                public String getId() {
                    return id;
                }

                public String getPrice() {
                    return price;
                }

                public String getValue() {
                    return value;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }

            /**
             * Has the same shape as DurationBean and ExposureBean, again as a separate class.
             */
            public static class ShowTaskBean {
                private String id;
                private String price;
                private String value;
                private boolean select;

                public String getId() {
                    return id;
                }

                public String getPrice() {
                    return price;
                }

                public String getValue() {
                    return value;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
