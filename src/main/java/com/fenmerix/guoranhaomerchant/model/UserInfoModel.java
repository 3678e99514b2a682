/*
 * Holds a flat record of strings: id, websiteNode, firmName, linkTel, status, faceImgUrl, an
 * address split into province, city, county and street, each with a separate name field, plus
 * latitude and longitude. Every field has a plain getter and setter with no checks, so any value,
 * null included, is stored as given.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
 */
public class UserInfoModel {

    /**
     * id is text, so an empty string and null are distinct values to any caller testing it.
     */
    private String id;
    private String websiteNode;
    private String firmName;
    private String linkTel;
    /**
     * status is a String, so compare it with equals rather than ==; it is null when unset.
     */
    private String status;
    private String faceImgUrl;
    private String address;
    /**
     * Each region comes as two fields, such as province and provinceName; they are set
     * independently, so changing one region means setting both to keep them in step.
     */
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String county;
    private String countyName;
    private String street;
    private String streetName;
    /**
     * Latitude and longitude are text; parse them before numeric use, and expect null or a
     * non-numeric string to make that parse fail.
     */
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWebsiteNode() {
        return websiteNode;
    }

    public void setWebsiteNode(String websiteNode) {
        this.websiteNode = websiteNode;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Like the other setters, stores the value as given without checking its range or format.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
