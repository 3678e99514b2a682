/*
 * Maps a reply whose data carries one newExchangeRcdId string, null when the reply omits it.
 */
package com.fenmerix.guoranhaomerchant.model;

public class SetWordIdModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String newExchangeRcdId;

        public String getNewExchangeRcdId() {
            return newExchangeRcdId;
        }
    }
}
