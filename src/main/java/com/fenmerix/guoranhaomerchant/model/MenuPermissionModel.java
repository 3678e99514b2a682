/*
 * Holds a status code, a status string and a list of menu entries. Each entry is a DataBean with
 * an id, a firm info id, a menu code, a parent menu code, a description and a show status. Every
 * member is a plain getter or setter with no checks, so objects are filled field by field and read
 * back unchanged.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class MenuPermissionModel {

    private String statusCode;
    private String statusStr;
    /**
     * Stays null until setData is called. getData hands back this same List reference, so changes
     * made through it are seen by every holder of this model.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * firmInfoId and showStatus are ints, so an entry whose setter was never called reads 0
         * rather than null.
         */
        private int firmInfoId;
        private String id;
        private String menuCode;
        private String menuCodeParent;
        private String menuDesc;
        private int showStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getFirmInfoId() {
            return firmInfoId;
        }

        public void setFirmInfoId(int firmInfoId) {
            this.firmInfoId = firmInfoId;
        }

        public String getMenuCodeParent() {
            return menuCodeParent;
        }

        public void setMenuCodeParent(String menuCodeParent) {
            this.menuCodeParent = menuCodeParent;
        }

        public String getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public String getMenuDesc() {
            return menuDesc;
        }

        public void setMenuDesc(String menuDesc) {
            this.menuDesc = menuDesc;
        }
    }
}
