/*
 * Holds one coupon template under data: accumulated order money, coupon amount, least order money,
 * valid days and status, all as Strings with getters only. The list model of coupon templates
 * carries the same fields plus id, type and name.
 */
package com.fenmerix.guoranhaomerchant.model;

public class CouponMould {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String addUpOrderMoney;
        private String money;
        private String leastOrderMoney;
        private String realDays;
        private String status;

        public String getAddUpOrderMoney() {
            return addUpOrderMoney;
        }

        public String getMoney() {
            return money;
        }

        public String getLeastOrderMoney() {
            return leastOrderMoney;
        }

        public String getRealDays() {
            return realDays;
        }

        public String getStatus() {
            return status;
        }
    }
}
