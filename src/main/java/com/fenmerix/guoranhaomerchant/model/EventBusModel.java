package com.fenmerix.guoranhaomerchant.model;

/**
 * An EventBus message: code tells subscribers what happened, object carries the related data.
 */
public class EventBusModel {

    private String code;
    private int position;
    private Object object;

    public EventBusModel(String code, Object object) {
        this.code = code;
        this.object = object;
    }

    public EventBusModel(String code, int position, Object object) {
        this.code = code;
        this.position = position;
        this.object = object;
    }

    public String getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
