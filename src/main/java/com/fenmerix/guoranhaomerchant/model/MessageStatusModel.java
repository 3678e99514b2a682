/*
 * Carries one message status string in data.msgStatus; compare it with equals, and expect null
 * until filled.
 */
package com.fenmerix.guoranhaomerchant.model;

public class MessageStatusModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String msgStatus;

        public String getMsgStatus() {
            return msgStatus;
        }
    }
}
