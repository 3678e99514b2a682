/*
 * Reply model whose data holds one string, feedback_method; only getters exist, so nothing here
 * sets either field.
 */
package com.fenmerix.guoranhaomerchant.model;

public class SysContstantModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String feedback_method;

        public String getFeedback_method() {
            return feedback_method;
        }
    }
}
