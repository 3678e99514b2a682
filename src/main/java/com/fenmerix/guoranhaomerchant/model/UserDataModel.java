/*
 * Groups a token id, a secret key, a UserInfoModel and a UserAccountModel as plain fields with no
 * checks; getters return the stored references directly.
 */
package com.fenmerix.guoranhaomerchant.model;

/*
* 网络请求返回数据对象
* */
public class UserDataModel {
    private String tokenId;
    private String secretKey;
    private UserInfoModel firmInfo;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }


    public UserInfoModel getFirmInfo() {
        return firmInfo;
    }

    public void setFirmInfo(UserInfoModel firmInfo) {
        this.firmInfo = firmInfo;
    }

    public UserAccountModel getAccount() {
        return account;
    }

    public void setAccount(UserAccountModel account) {
        this.account = account;
    }

    private UserAccountModel account;

    /**
     * Builds the text by concatenation, so null fields print as null while firmInfo and account
     * appear through their own toString; e.g. tokenId "t1" makes the output begin
     * UserDataModel{tokenId='t1'.
     */
    @Override
    public String toString() {
        return "UserDataModel{" +
                "tokenId='" + tokenId + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", firmInfo=" + firmInfo +
                ", account=" + account +
                '}';
    }
}
