/*
 * Holds one goods-detail response as plain mutable data: a status code and status text at the top,
 * and a nested DataBean carrying the item's fields. Nothing here computes, validates or converts
 * anything. Each getter returns exactly what its setter last stored, and reference fields start
 * null while int fields start 0. The outer object owns one DataBean, which owns a list of
 * GoodsComboListBean, each owning its own list of SpecificationListBean, while a separate list of
 * SpecificationListBeanX hangs directly off DataBean. Callers must parse prices, counts and most
 * flags themselves, since nearly all of them are Strings.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class GoodsManagerMealDetailsModel {

    /**
     * The status is kept as text, so checking it is a string comparison, not a numeric one.
     */
    private String statusCode;
    private String statusStr;
    /**
     * Stays null until setData is called, so a chain like getData().getGoodsName() on an unfilled
     * object throws NullPointerException.
     */
    private DataBean data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of one goods item where each field is independent storage with no cross-field
     * rule enforced; for example, setting isCombo does not fill comboPrice or goodsComboList, so
     * keeping related fields consistent is up to whoever fills the object.
     */
    public static class DataBean {

        private String id;
        private String goodsCode;
        private String goodsName;
        private String goodsLogo;
        /**
         * Weight and quantity are text, so arithmetic needs parsing first, e.g.
         * Integer.parseInt(goodsNum), and a null or non-numeric value makes that parse throw
         * NumberFormatException.
         */
        private String goodsWeight;
        private String goodsNum;
        private String goodsPics;//商品轮播图
        /**
         * Like every price field in this class, nowPrice is a String: a value such as "12.50"
         * keeps its exact digits, but comparisons need conversion first, because as strings "12.5"
         * sorts before "9.9" since '1' comes before '9'.
         */
        private String nowPrice;
        private String machinePrice;
        private String types;
        private String goodsContext;//商品内容
        private String beyondKind;
        private String sourceCity;
        private String activityType;
        private String goodsDescribe;//商品简介
        private String goodsTypeType;
        private String shelfLifeTime;
        private String underStockNum;
        /**
         * These flags are Strings, unlike isGift, isDis, isCombo and isSpecifi, which are ints. An
         * unset String flag reads as null while an unset int flag reads as 0, so the two groups
         * need different checks.
         */
        private String isMain;
        private String isOneDollar;
        private String activityTypes;

        private String tagIds;
        private String originalPrice;
        private String expireTime;
        private String originalNowPrice;
        private String firmName;
        private String attentions;
        private String sendCity;
        private String storageCit;
        private String sendTimeScope;
        private String goodsStatus;
        private String isVIP;
        private String rebateId;
        private String goodsBase;
        private String goodsBuynumber;
        private String badScore;
        /**
         * Primitive int, so it can never be null and reads 0 if never set, whereas giftmoney
         * beside it is a String that stays null.
         */
        private int isGift;
        private String giftmoney;
        private int isDis;
        private String discount;
        /**
         * isCombo is an int, while comboPrice and comboDetails are Strings; nothing here links
         * them, so a nonzero isCombo can coexist with a null comboPrice or an empty combo list.
         */
        private int isCombo;
        private String comboPrice;
        private String comboDetails;
        /**
         * isSpecifi is an int flag; it is not tied to specificationList, which may be null or
         * empty whatever this holds.
         */
        private int isSpecifi;
        private String goodsLibraryId;
        private String variety;
        private String isAddition;//是否为附加商品
        /**
         * Both lists start null, not empty, so a for-each loop over getGoodsComboList() or
         * getSpecificationList() on an object whose list was never set throws
         * NullPointerException.
         */
        private List<GoodsComboListBean> goodsComboList;
        /**
         * Uses SpecificationListBeanX, the six-field type, whereas each combo entry's list uses
         * the three-field SpecificationListBean. The two are unrelated classes, so an entry cannot
         * move between the lists without copying its fields.
         */
        private List<SpecificationListBeanX> specificationList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsPics() {
            return goodsPics;
        }

        public void setGoodsPics(String goodsPics) {
            this.goodsPics = goodsPics;
        }


        public String getNomalPrice() {
            return nomalPrice;
        }

        public void setNomalPrice(String nomalPrice) {
            this.nomalPrice = nomalPrice;
        }

        /**
         * Declared after its own accessors; a field's scope covers the whole class body, so its
         * position has no effect on getNomalPrice or setNomalPrice, and like the other Strings it
         * starts null.
         */
        private String nomalPrice;//商品吊牌价

        public String getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public String getMachinePrice() {
            return machinePrice;
        }

        public void setMachinePrice(String machinePrice) {
            this.machinePrice = machinePrice;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getGoodsContext() {
            return goodsContext;
        }

        public void setGoodsContext(String goodsContext) {
            this.goodsContext = goodsContext;
        }

        public String getBeyondKind() {
            return beyondKind;
        }

        public void setBeyondKind(String beyondKind) {
            this.beyondKind = beyondKind;
        }

        public String getSourceCity() {
            return sourceCity;
        }

        public void setSourceCity(String sourceCity) {
            this.sourceCity = sourceCity;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getGoodsDescribe() {
            return goodsDescribe;
        }

        public void setGoodsDescribe(String goodsDescribe) {
            this.goodsDescribe = goodsDescribe;
        }

        public String getGoodsTypeType() {
            return goodsTypeType;
        }

        public void setGoodsTypeType(String goodsTypeType) {
            this.goodsTypeType = goodsTypeType;
        }

        public String getShelfLifeTime() {
            return shelfLifeTime;
        }

        public void setShelfLifeTime(String shelfLifeTime) {
            this.shelfLifeTime = shelfLifeTime;
        }

        public String getUnderStockNum() {
            return underStockNum;
        }

        public void setUnderStockNum(String underStockNum) {
            this.underStockNum = underStockNum;
        }

        public String getIsMain() {
            return isMain;
        }

        public void setIsMain(String isMain) {
            this.isMain = isMain;
        }

        public String getIsOneDollar() {
            return isOneDollar;
        }

        public void setIsOneDollar(String isOneDollar) {
            this.isOneDollar = isOneDollar;
        }

        public String getActivityTypes() {
            return activityTypes;
        }

        public void setActivityTypes(String activityTypes) {
            this.activityTypes = activityTypes;
        }

        public String getTagIds() {
            return tagIds;
        }

        public void setTagIds(String tagIds) {
            this.tagIds = tagIds;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getOriginalNowPrice() {
            return originalNowPrice;
        }

        public void setOriginalNowPrice(String originalNowPrice) {
            this.originalNowPrice = originalNowPrice;
        }

        public String getFirmName() {
            return firmName;
        }

        public void setFirmName(String firmName) {
            this.firmName = firmName;
        }

        public String getAttentions() {
            return attentions;
        }

        public void setAttentions(String attentions) {
            this.attentions = attentions;
        }

        public String getSendCity() {
            return sendCity;
        }

        public void setSendCity(String sendCity) {
            this.sendCity = sendCity;
        }

        public String getStorageCit() {
            return storageCit;
        }

        public void setStorageCit(String storageCit) {
            this.storageCit = storageCit;
        }

        public String getSendTimeScope() {
            return sendTimeScope;
        }

        public void setSendTimeScope(String sendTimeScope) {
            this.sendTimeScope = sendTimeScope;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(String goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getRebateId() {
            return rebateId;
        }

        public void setRebateId(String rebateId) {
            this.rebateId = rebateId;
        }

        public String getGoodsBase() {
            return goodsBase;
        }

        public void setGoodsBase(String goodsBase) {
            this.goodsBase = goodsBase;
        }

        public String getGoodsBuynumber() {
            return goodsBuynumber;
        }

        public void setGoodsBuynumber(String goodsBuynumber) {
            this.goodsBuynumber = goodsBuynumber;
        }

        public String getBadScore() {
            return badScore;
        }

        public void setBadScore(String badScore) {
            this.badScore = badScore;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        public String getGiftmoney() {
            return giftmoney;
        }

        public void setGiftmoney(String giftmoney) {
            this.giftmoney = giftmoney;
        }

        public int getIsDis() {
            return isDis;
        }

        public void setIsDis(int isDis) {
            this.isDis = isDis;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getIsCombo() {
            return isCombo;
        }

        public void setIsCombo(int isCombo) {
            this.isCombo = isCombo;
        }

        public String getComboPrice() {
            return comboPrice;
        }

        public void setComboPrice(String comboPrice) {
            this.comboPrice = comboPrice;
        }

        public String getComboDetails() {
            return comboDetails;
        }

        public void setComboDetails(String comboDetails) {
            this.comboDetails = comboDetails;
        }

        public int getIsSpecifi() {
            return isSpecifi;
        }

        public void setIsSpecifi(int isSpecifi) {
            this.isSpecifi = isSpecifi;
        }

        public String getGoodsLibraryId() {
            return goodsLibraryId;
        }

        public void setGoodsLibraryId(String goodsLibraryId) {
            this.goodsLibraryId = goodsLibraryId;
        }

        public String getVariety() {
            return variety;
        }

        public void setVariety(String variety) {
            this.variety = variety;
        }

        public String getIsAddition() {
            return isAddition;
        }

        public void setIsAddition(String isAddition) {
            this.isAddition = isAddition;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * returned list changes this DataBean's contents.
         */
        public List<GoodsComboListBean> getGoodsComboList() {
            return goodsComboList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too; passing null makes getGoodsComboList return null again.
         */
        public void setGoodsComboList(List<GoodsComboListBean> goodsComboList) {
            this.goodsComboList = goodsComboList;
        }

        /**
         * Same aliasing as the combo list: the returned list is the stored instance, so edits to
         * it change this object.
         */
        public List<SpecificationListBeanX> getSpecificationList() {
            return specificationList;
        }

        public void setSpecificationList(List<SpecificationListBeanX> specificationList) {
            this.specificationList = specificationList;
        }

        /**
         * One entry within a combo, holding comboId and goodsId as plain Strings; nothing checks
         * them against the enclosing DataBean's id or against each other.
         */
        public static class GoodsComboListBean {

            private String id;
            private String comboId;
            private String goodsId;
            private String goodsName;
            private String goodsLogo;
            /**
             * An int, so an unset count reads 0 rather than null; setCount stores any int,
             * including zero or negative values.
             */
            private int count;
            private List<SpecificationListBean> specificationList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getComboId() {
                return comboId;
            }

            public void setComboId(String comboId) {
                this.comboId = comboId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public void setGoodsLogo(String goodsLogo) {
                this.goodsLogo = goodsLogo;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Returns the stored list reference, which starts null; changes to it change this
             * entry's specifications directly.
             */
            public List<SpecificationListBean> getSpecificationList() {
                return specificationList;
            }

            public void setSpecificationList(List<SpecificationListBean> specificationList) {
                this.specificationList = specificationList;
            }

            /**
             * Three-field specification row. Its isChecked starts null here, unlike
             * SpecificationListModel, where isChecked starts as "0", so code handling both types
             * cannot assume the same default.
             */
            public static class SpecificationListBean {

                private String nowPrice;
                private String specificationDetails;
                private String isChecked;

                public String getNowPrice() {
                    return nowPrice;
                }

                public void setNowPrice(String nowPrice) {
                    this.nowPrice = nowPrice;
                }

                public String getSpecificationDetails() {
                    return specificationDetails;
                }

                public void setSpecificationDetails(String specificationDetails) {
                    this.specificationDetails = specificationDetails;
                }

                public String getIsChecked() {
                    return isChecked;
                }

                public void setIsChecked(String isChecked) {
                    this.isChecked = isChecked;
                }
            }
        }

        /**
         * Specification row that adds id, sort and goodsLibraryId to the three fields of
         * SpecificationListBean. Because sort is a String, ordering by it as text places "10"
         * before "2" unless the caller parses it to a number first.
         */
        public static class SpecificationListBeanX {

            private String id;
            private String nowPrice;
            private String specificationDetails;
            private String sort;
            /**
             * A separate copy of a goodsLibraryId value; nothing keeps it equal to
             * DataBean.goodsLibraryId.
             */
            private String goodsLibraryId;
            private String isChecked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(String nowPrice) {
                this.nowPrice = nowPrice;
            }

            public String getSpecificationDetails() {
                return specificationDetails;
            }

            public void setSpecificationDetails(String specificationDetails) {
                this.specificationDetails = specificationDetails;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getGoodsLibraryId() {
                return goodsLibraryId;
            }

            public void setGoodsLibraryId(String goodsLibraryId) {
                this.goodsLibraryId = goodsLibraryId;
            }

            public String getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(String isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
