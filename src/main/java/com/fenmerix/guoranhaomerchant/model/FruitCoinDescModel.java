package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * The fruit coin introduction (shop_fruit_coin_intro): a list of sections, each a title and its
 * text.
 */
public class FruitCoinDescModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
