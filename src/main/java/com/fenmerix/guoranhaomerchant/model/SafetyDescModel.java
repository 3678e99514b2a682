/*
 * Maps a reply whose data holds one desc string, read-only and null when absent.
 */
package com.fenmerix.guoranhaomerchant.model;

public class SafetyDescModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
