package com.fenmerix.guoranhaomerchant.model;

/**
 * A store's first-order reduction scheme; the server answers with the scheme itself as data
 * (an empty id when the store has none yet).
 */
public class FirstOrderModel {

    public static class FirstOrderDetailData {

        private String id;
        private String schemeName;
        private String offMoney;
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public void setSchemeName(String schemeName) {
            this.schemeName = schemeName;
        }

        public String getOffMoney() {
            return offMoney;
        }

        public void setOffMoney(String offMoney) {
            this.offMoney = offMoney;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
