package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
 */
public class ProvinceModel {

    private String name;
    private List<CityModel> citys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCitys() {
        return citys;
    }

    public void setCitys(List<CityModel> citys) {
        this.citys = citys;
    }
}
