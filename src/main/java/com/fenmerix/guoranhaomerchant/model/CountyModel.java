package com.fenmerix.guoranhaomerchant.model;

/**
 * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
 */
public class CountyModel {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
