/*
 * Holds account data and earnings in data: AccountBean has an enchashmentPwd value and the system
 * money, and each EarningsBean has a money, count and rise value. Every amount is a String, so
 * figures must be parsed before any arithmetic.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class MyDataModel {

    /**
     * There is no setter for data; it is read through getData only.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
     */
    public static class DataBean {

        private AccountBean account;
        /**
         * Null until filled; check it before iterating the earnings.
         */
        private List<EarningsBean> earnings;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public List<EarningsBean> getEarnings() {
            return earnings;
        }

        public void setEarnings(List<EarningsBean> earnings) {
            this.earnings = earnings;
        }

        public static class AccountBean {

            /**
             * Held as a String; a null value means it was absent.
             */
            private String enchashmentPwd;
            private String systemMoney;

            public String getEnchashmentPwd() {
                return enchashmentPwd;
            }

            public void setEnchashmentPwd(String enchashmentPwd) {
                this.enchashmentPwd = enchashmentPwd;
            }

            public String getSystemMoney() {
                return systemMoney;
            }

            public void setSystemMoney(String systemMoney) {
                this.systemMoney = systemMoney;
            }
        }

        public static class EarningsBean {

            private String money;
            private String count;
            /**
             * Text rather than a number; parse it before comparing, and check for null first.
             */
            private String rise;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getRise() {
                return rise;
            }

            public void setRise(String rise) {
                this.rise = rise;
            }
        }
    }
}
