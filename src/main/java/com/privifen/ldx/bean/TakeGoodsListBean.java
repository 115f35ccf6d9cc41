/*
 * Holds a list of stores behind two wrappers, and each store DataBean has its own GoodsBean list;
 * reach goods through getData().getData().get(i).getGoods().
 */
package com.privifen.ldx.bean;

import java.util.List;

public class TakeGoodsListBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBeanX.DataBean> data;

        public List<DataBeanX.DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * commerce_num stays text and is null if absent.
             */
            private String commerce_num;
            /**
             * May be null when the key is absent, so check it before iterating.
             */
            private List<DataBeanX.DataBean.GoodsBean> goods;
            private String id;
            private String logo;
            private String name;

            public String getCommerce_num() {
                return commerce_num;
            }

            public List<DataBeanX.DataBean.GoodsBean> getGoods() {
                return goods;
            }

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public static class GoodsBean {
                /**
                 * commission_price and price are Strings; parse them before summing.
                 */
                private String commission_price;
                private String id;
                /**
                 * is_select and select are independent: setSelect changes only the boolean, and
                 * is_select, an int with no setter, keeps its filled value.
                 */
                private int is_select;
                private String pic;
                private String price;
                /**
                 * Defaults to false, so items start unselected unless code sets it.
                 */
                private boolean select;

                public String getCommission_price() {
                    return commission_price;
                }

                public String getId() {
                    return id;
                }

                public int getIs_select() {
                    return is_select;
                }

                public String getPic() {
                    return pic;
                }

                public String getPrice() {
                    return price;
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
