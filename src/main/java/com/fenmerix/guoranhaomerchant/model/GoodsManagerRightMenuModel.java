/*
 * Groups goods in three levels: data holds second-level type groups, each group holds its goods,
 * and each goods item holds its specifications with price and checked flag. Only the goods status
 * has a setter, so status is the one value outside code can change in place; every other value
 * stays as first filled.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class GoodsManagerRightMenuModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until filled; each level below may also be null, so check every list before
         * iterating.
         */
        private List<GoodsTypeSecondVOBean> goodsTypeSecondVO;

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
                 * Held as a String; compare status values with equals.
                 */
                private String status;
                private List<SpecificationListBean> specificationList;

                public String getId() {
                    return id;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsLogo() {
                    return goodsLogo;
                }

                public String getStatus() {
                    return status;
                }

                /**
                 * Changes only this in-memory bean; nothing here sends the new status anywhere.
                 */
                public void setStatus(String status) {
                    this.status = status;
                }

                public List<SpecificationListBean> getSpecificationList() {
                    return specificationList;
                }

                public static class SpecificationListBean {

                    private String specificationDetails;
                    private String nowPrice;
                    /**
                     * A String flag, not a boolean; null when absent.
                     */
                    private String isChecked;

                    public String getSpecificationDetails() {
                        return specificationDetails;
                    }

                    public String getNowPrice() {
                        return nowPrice;
                    }

                    public String getIsChecked() {
                        return isChecked;
                    }
                }
            }
        }
    }
}
