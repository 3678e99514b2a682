/*
 * Maps a reply whose data is a JSON array of coupon templates onto a list of beans. Each bean has
 * an id, an int type, a name, and the same money, days and status strings as the single-template
 * model.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class CouponMouldList {

    /**
     * Null when the reply has no data array. There is no setter, so callers cannot replace it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * The only int field. A missing value reads as 0, so a type of 0 cannot be told apart from
         * an absent one.
         */
        private int type;
        private String name;
        private String addUpOrderMoney;
        private String money;
        private String leastOrderMoney;
        /**
         * Days as text, so date math needs parsing first, for example Integer.parseInt("30") gives
         * 30.
         */
        private String realDays;
        private String status;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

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
