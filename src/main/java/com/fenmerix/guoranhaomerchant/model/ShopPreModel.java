/*
 * Pairs a websiteNode and a firmId, both Strings, and is built either empty or from both values at
 * once.
 */
package com.fenmerix.guoranhaomerchant.model;

public class ShopPreModel {

    /**
     * Leaves both fields null until the setters run.
     */
    public ShopPreModel() {
    }

    public ShopPreModel(String websiteNode, String firmId) {
        this.websiteNode = websiteNode;
        this.firmId = firmId;
    }

    private String websiteNode;
    private String firmId;

    public String getWebsiteNode() {
        return websiteNode;
    }

    public void setWebsiteNode(String websiteNode) {
        this.websiteNode = websiteNode;
    }

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    /**
     * Quotes each field, so new ShopPreModel("n1", null) prints ShopPreModel{websiteNode='n1',
     * firmId='null'}.
     */
    @Override
    public String toString() {
        return "ShopPreModel{" +
                "websiteNode='" + websiteNode + '\'' +
                ", firmId='" + firmId + '\'' +
                '}';
    }
}
