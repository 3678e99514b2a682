/*
 * Lists goods in a three-level tree: data holds top categories by name, each holding named
 * second-level groups, each holding goods with id, name, logo and an isAddition flag. isAddition
 * is the only value with a setter, so it is the one field a screen can change on the beans it
 * already holds.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class GoodsToCategoryModel {

    /**
     * Null until filled; check it before walking the tree.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private List<GoodsTypeSecondVOBean> goodsTypeSecondVO;

        public String getName() {
            return name;
        }

        public List<GoodsTypeSecondVOBean> getGoodsTypeSecondVO() {
            return goodsTypeSecondVO;
        }

        public static class GoodsTypeSecondVOBean {

            private String name;
            private List<GoodsInfoVOListBean> goodsInfoVOList;

            public String getName() {
                return name;
            }

            public List<GoodsInfoVOListBean> getGoodsInfoVOList() {
                return goodsInfoVOList;
            }

            public static class GoodsInfoVOListBean {

                private String id;
                private String goodsName;
                private String goodsLogo;
                /**
                 * An int, so it reads 0 when never set.
                 */
                private int isAddition;

                public String getId() {
                    return id;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsLogo() {
                    return goodsLogo;
                }

                public int getIsAddition() {
                    return isAddition;
                }

                public void setIsAddition(int isAddition) {
                    this.isAddition = isAddition;
                }
            }
        }
    }
}
