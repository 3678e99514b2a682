/*
 * Holds a paged response. The envelope's single DataBean carries paging values (pageSize, pageNo,
 * isLast, pageCount) and an objects list of ObjectsBean goods records for that page. Every setter
 * stores its argument and every getter returns it, so the paging values are never computed from
 * one another or from the list size, and callers moving through pages rely on whatever was set.
 * ObjectsBean has the same field names as GoodDetailModel.DataBean, but firmId and isMain are
 * Strings here instead of ints. Unset object fields are null and numeric fields are zero.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class GoodsListModel {

    private String statusCode;
    private String statusStr;
    /**
     * This is a single DataBean. If it is unset, getData returns null, and getData().getObjects()
     * then throws NullPointerException at the caller.
     */
    private DataBean data;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The paging values and the page's items are never checked against each other. For example,
     * pageNo 3, pageCount 3 and isLast false are stored exactly so, and an objects list of 7
     * entries with pageSize 10 is kept as is.
     */
    public static class DataBean {

        /**
         * pageSize, pageNo and pageCount are ints that default to 0. No method derives one from
         * another; for example, pageCount is not computed from pageSize.
         */
        private int pageSize;
        private int pageNo;
        /**
         * isLast defaults to false, so a page whose isLast was never set looks like a non-final
         * page. A loop that stops only on isLast would keep going.
         */
        private boolean isLast;
        private int pageCount;
        /**
         * The list reference from setObjects is kept directly. A null list and an empty list are
         * both possible and reach getObjects unchanged.
         */
        private List<ObjectsBean> objects;

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        /**
         * The accessor pair is named setIsLast and getIsLast, so under JavaBeans naming the
         * property is isLast rather than last.
         */
        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setObjects(List<ObjectsBean> objects) {
            this.objects = objects;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        public boolean getIsLast() {
            return isLast;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        /**
         * One goods record on a page. id and goodsCode are Strings here and in
         * GoodDetailModel.DataBean, so values from the two compare directly with equals.
         */
        public static class ObjectsBean {

            private String id;
            private String goodsCode;
            private String goodsName;
            private String goodsLogo;
            /**
             * goodsWeight and goodsNum are Strings, while initNum, packageNum and saleNum are
             * ints, so only the latter can be summed without parsing.
             */
            private String goodsWeight;
            private String goodsNum;
            /**
             * goodsPics is a single String. goodsLogo is separate and is not derived from it.
             */
            private String goodsPics;
            /**
             * nomalPrice and nowPrice are doubles that default to 0.0. machinePrice is a String
             * and needs parsing before any numeric comparison.
             */
            private double nomalPrice;
            private double nowPrice;
            private String machinePrice;
            private String types;
            private String goodsContext;
            /**
             * onTime, offTime and createTime are unparsed Strings. Sorting by them orders text,
             * which matches time order only if every value uses the same fixed format.
             */
            private String onTime;
            private String offTime;
            private String createTime;
            private int initNum;
            private int packageNum;
            private int saleNum;
            private String note;
            /**
             * status is a bare int with no allowed values defined here; an unset status reads 0.
             */
            private int status;
            private String beyondKind;
            private String sourceCity;
            /**
             * activityType (an int) and activityTypes (a String) are stored separately, and this
             * class never keeps them in step.
             */
            private int activityType;
            /**
             * maxBuyNum and purchaseQuantity are Strings, so an unset value is null, and any
             * numeric limit must be parsed by the caller.
             */
            private String maxBuyNum;
            private String specInfo;
            /**
             * order defaults to 0, so entries whose order was never set tie at 0 when sorted on
             * it.
             */
            private int order;
            private String purchaseQuantity;
            private String goodsDescribe;
            private String setupTags;
            /**
             * firmId is a String here but an int in GoodDetailModel.DataBean, CommentDetailModel
             * and MainGoodModel. Moving it across needs String.valueOf, or Integer.parseInt, which
             * throws NumberFormatException on non-numeric text.
             */
            private String firmId;
            /**
             * goodsTypeType, shelfLifeTime and underStockNum are Strings stored verbatim, with no
             * parsing or range checks.
             */
            private String goodsTypeType;
            private String shelfLifeTime;
            private String underStockNum;
            /**
             * isMain is a String while isSale, isNew, isHot and isRecommend are ints, so an unset
             * isMain is null and an unset int one is 0.
             */
            private String isMain;
            private int isSale;
            private int isNew;
            private int isHot;
            private int isRecommend;
            private String activityTypes;

            public void setId(String id) {
                this.id = id;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsLogo(String goodsLogo) {
                this.goodsLogo = goodsLogo;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public void setGoodsPics(String goodsPics) {
                this.goodsPics = goodsPics;
            }

            public void setNomalPrice(double nomalPrice) {
                this.nomalPrice = nomalPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
            }

            public void setMachinePrice(String machinePrice) {
                this.machinePrice = machinePrice;
            }

            public void setTypes(String types) {
                this.types = types;
            }

            public void setGoodsContext(String goodsContext) {
                this.goodsContext = goodsContext;
            }

            public void setOnTime(String onTime) {
                this.onTime = onTime;
            }

            public void setOffTime(String offTime) {
                this.offTime = offTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setInitNum(int initNum) {
                this.initNum = initNum;
            }

            public void setPackageNum(int packageNum) {
                this.packageNum = packageNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setBeyondKind(String beyondKind) {
                this.beyondKind = beyondKind;
            }

            public void setSourceCity(String sourceCity) {
                this.sourceCity = sourceCity;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public void setMaxBuyNum(String maxBuyNum) {
                this.maxBuyNum = maxBuyNum;
            }

            public void setSpecInfo(String specInfo) {
                this.specInfo = specInfo;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setPurchaseQuantity(String purchaseQuantity) {
                this.purchaseQuantity = purchaseQuantity;
            }

            public void setGoodsDescribe(String goodsDescribe) {
                this.goodsDescribe = goodsDescribe;
            }

            public void setSetupTags(String setupTags) {
                this.setupTags = setupTags;
            }

            public void setFirmId(String firmId) {
                this.firmId = firmId;
            }

            public void setGoodsTypeType(String goodsTypeType) {
                this.goodsTypeType = goodsTypeType;
            }

            public void setShelfLifeTime(String shelfLifeTime) {
                this.shelfLifeTime = shelfLifeTime;
            }

            public void setUnderStockNum(String underStockNum) {
                this.underStockNum = underStockNum;
            }

            public void setIsMain(String isMain) {
                this.isMain = isMain;
            }

            public void setIsSale(int isSale) {
                this.isSale = isSale;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setActivityTypes(String activityTypes) {
                this.activityTypes = activityTypes;
            }

            public String getId() {
                return id;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getGoodsPics() {
                return goodsPics;
            }

            public double getNomalPrice() {
                return nomalPrice;
            }

            public double getNowPrice() {
                return nowPrice;
            }

            public String getMachinePrice() {
                return machinePrice;
            }

            public String getTypes() {
                return types;
            }

            public String getGoodsContext() {
                return goodsContext;
            }

            public String getOnTime() {
                return onTime;
            }

            public String getOffTime() {
                return offTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getInitNum() {
                return initNum;
            }

            public int getPackageNum() {
                return packageNum;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public String getNote() {
                return note;
            }

            public int getStatus() {
                return status;
            }

            public String getBeyondKind() {
                return beyondKind;
            }

            public String getSourceCity() {
                return sourceCity;
            }

            public int getActivityType() {
                return activityType;
            }

            public String getMaxBuyNum() {
                return maxBuyNum;
            }

            public String getSpecInfo() {
                return specInfo;
            }

            public int getOrder() {
                return order;
            }

            public String getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public String getGoodsDescribe() {
                return goodsDescribe;
            }

            public String getSetupTags() {
                return setupTags;
            }

            public String getFirmId() {
                return firmId;
            }

            public String getGoodsTypeType() {
                return goodsTypeType;
            }

            public String getShelfLifeTime() {
                return shelfLifeTime;
            }

            public String getUnderStockNum() {
                return underStockNum;
            }

            public String getIsMain() {
                return isMain;
            }

            public int getIsSale() {
                return isSale;
            }

            public int getIsNew() {
                return isNew;
            }

            public int getIsHot() {
                return isHot;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public String getActivityTypes() {
                return activityTypes;
            }
        }
    }
}
