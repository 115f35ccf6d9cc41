/*
 * Wraps a release result: data holds an int money and an int order_id plus a nested PayDataBean of
 * String signing parameters. All three levels implement Serializable, so the whole tree can be
 * serialized together.
 */
package com.privifen.ldx.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReleaseVideoSuccessBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable, because serializing the outer object with a non-null data of a
     * non-serializable class throws NotSerializableException; the same holds for PayDataBean
     * below.
     */
    public static class DataBean implements Serializable {
        /**
         * Unlike most amounts in these beans, money and order_id are ints, and they read 0 when
         * unset.
         */
        private int money;
        private int order_id;
        private DataBean.PayDataBean pay_data;

        public int getMoney() {
            return money;
        }

        public int getOrder_id() {
            return order_id;
        }

        public DataBean.PayDataBean getPay_data() {
            return pay_data;
        }

        public static class PayDataBean implements Serializable {
            private String appid;
            private String noncestr;
            /**
             * Maps the JSON key "package", a Java keyword, onto packageX.
             */
            @SerializedName("package")
            private String packageX;
            private String partnerid;
            private String prepayid;
            private String sign;
            private String timestamp;

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
