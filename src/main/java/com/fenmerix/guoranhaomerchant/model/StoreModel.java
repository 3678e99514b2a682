/*
 * Holds a status code, a status string and a list of store records. Each record is a DataBean with
 * identity, contact, address, region, coordinate, status and credential fields. Every member is a
 * plain accessor that stores or returns its field unchanged, with no checks or conversion, so a
 * caller fills a record through the setters and reads it back through the getters. Only the nested
 * DataBean is Serializable; the outer model is not.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.io.Serializable;
import java.util.List;

/**
 * Uses the same status and data layout as MenuPermissionModel and StoreOfferOneModel, but its data
 * is a list of DataBean records.
 */
public class StoreModel {

    private String statusCode;
    private String statusStr;
    /**
     * Null until setData is called. getData returns this exact List, so adding or removing entries
     * through it changes this model.
     */
    private List<DataBean> data;

    /**
     * The status code is taken as a String, so a numeric code arrives as text and must be compared
     * as text.
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implements Serializable so a record can be written with Java serialization on its own. As a
     * static nested class it carries no reference to an enclosing StoreModel, which is not
     * Serializable. All its fields are Strings or ints, and both serialize without extra work.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String firmName;
        private String firmCode;
        private String faceImgUrl;
        private String saleCard;
        private String boss;
        private String linkMan;
        private String linkTel;
        private String address;
        private String idCard;
        private String dealNum;
        private String signMan;
        private String signTime;
        /**
         * Each region level is a code field paired with a matching Name field
         * (province/provinceName, city/cityName, county/countyName, street/streetName). The
         * setters keep the two independent, so updating one does not touch the other.
         */
        private String province;
        private String provinceName;
        private String city;
        private String cityName;
        private String county;
        private String countyName;
        private String street;
        private String streetName;
        private String createTime;
        private String note;
        /**
         * type, authStatus, status, isDefault and initAddress are ints, so a record whose setter
         * was never called reports 0 for each, not null. The remaining fields are Strings and read
         * null in that case.
         */
        private int type;
        private int authStatus;
        private int status;
        /**
         * latitude and longitude are Strings, not numbers, so code that needs coordinates must
         * parse them. For example, Double.parseDouble("31.2") gives 31.2, while a null or blank
         * value throws instead.
         */
        private String latitude;
        private String longitude;
        private String pickUpTime;
        private int isDefault;
        private String orderNo;
        private String websiteNode;
        private String belongFirmId;
        /**
         * password, tokenId and secretKey are ordinary String fields, set and returned as given.
         * None is transient, so all three are included when a DataBean is serialized.
         */
        private String password;
        private int initAddress;
        private String tokenId;
        private String secretKey;


        /**
         * Each setter below assigns its argument as given, null and empty strings included;
         * nothing trims, parses or validates.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setFirmName(String firmName) {
            this.firmName = firmName;
        }

        public void setFirmCode(String firmCode) {
            this.firmCode = firmCode;
        }

        public void setFaceImgUrl(String faceImgUrl) {
            this.faceImgUrl = faceImgUrl;
        }

        public void setSaleCard(String saleCard) {
            this.saleCard = saleCard;
        }

        public void setBoss(String boss) {
            this.boss = boss;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setDealNum(String dealNum) {
            this.dealNum = dealNum;
        }

        public void setSignMan(String signMan) {
            this.signMan = signMan;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPickUpTime(String pickUpTime) {
            this.pickUpTime = pickUpTime;
        }

        /**
         * isDefault is an int rather than a boolean, so any int value is accepted and stored.
         */
        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setWebsiteNode(String websiteNode) {
            this.websiteNode = websiteNode;
        }

        public void setBelongFirmId(String belongFirmId) {
            this.belongFirmId = belongFirmId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setInitAddress(int initAddress) {
            this.initAddress = initAddress;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        /**
         * Getters return fields as stored, so the caller must tell apart a String holding "" and
         * one that was never set and is null.
         */
        public String getId() {
            return id;
        }

        public String getFirmName() {
            return firmName;
        }

        public String getFirmCode() {
            return firmCode;
        }

        public String getFaceImgUrl() {
            return faceImgUrl;
        }

        public String getSaleCard() {
            return saleCard;
        }

        public String getBoss() {
            return boss;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public String getAddress() {
            return address;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getDealNum() {
            return dealNum;
        }

        public String getSignMan() {
            return signMan;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCounty() {
            return county;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getStreet() {
            return street;
        }

        public String getStreetName() {
            return streetName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNote() {
            return note;
        }

        public int getType() {
            return type;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public int getStatus() {
            return status;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getWebsiteNode() {
            return websiteNode;
        }

        public String getBelongFirmId() {
            return belongFirmId;
        }

        /**
         * Returns the same String that was passed to setPassword, with no masking.
         */
        public String getPassword() {
            return password;
        }

        public int getInitAddress() {
            return initAddress;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }
}
