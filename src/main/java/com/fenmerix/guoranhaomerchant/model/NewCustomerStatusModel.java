package com.fenmerix.guoranhaomerchant.model;

/**
 * Whether a store's full gifts also go to new customers ("1") or not ("0").
 */
public class NewCustomerStatusModel {

    public static class DataBean {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
