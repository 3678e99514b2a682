package com.fenmerix.guoranhaomerchant.model;

/**
 * The server's reply envelope {"statusCode":…,"statusStr":…,"data":…}; T is the type of data.
 */
public class ResultsData<T> {

    private String statusCode;
    private String statusStr;
    private T data;

    public String getStatusStr() {
        return statusStr;
    }

    public T getData() {
        return data;
    }
}
