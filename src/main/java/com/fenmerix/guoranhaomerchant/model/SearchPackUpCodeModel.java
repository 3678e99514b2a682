/*
 * Maps a search reply whose result list sits at data.data, with each entry carrying only an
 * orderCode. The outer class has only a getter, while the nested classes carry setters so that
 * fastjson can fill them.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class SearchPackUpCodeModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
     */
    public static class DataBeanX {

        /**
         * data is null rather than empty when the reply omits the list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String orderCode;

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }
        }
    }
}
