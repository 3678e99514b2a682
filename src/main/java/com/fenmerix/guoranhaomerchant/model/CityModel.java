/*
 * A city with its name and its list of counties, each county a separate bean with a code and a
 * name. countys is null when the reply has no county list.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
 */
public class CityModel {

    private String name;
    private List<CountyModel> countys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CountyModel> getCountys() {
        return countys;
    }

    public void setCountys(List<CountyModel> countys) {
        this.countys = countys;
    }
}
