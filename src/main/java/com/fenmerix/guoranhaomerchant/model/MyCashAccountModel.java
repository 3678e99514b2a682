/*
 * Holds one withdrawal account as five strings: id, type, card name, card number and default flag.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR calls that constructor to rebuild the object on the receiving side.
 */
package com.fenmerix.guoranhaomerchant.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A withdrawal account. Parcelable because screens pass it in Intents; also parsed by fastjson
 * (utils/http/HttpUtils), which fills fields through setters.
 */
public class MyCashAccountModel implements Parcelable {

    private String id;
    private String type;
    private String cardName;
    private String cardNo;
    private String isDefaults;

    /**
     * No-argument constructor, so an object can be built empty and then filled through the
     * setters.
     */
    public MyCashAccountModel() {
    }

    /**
     * Reads in the same order as writeToParcel; a new field must go at the same place in both
     * methods, or later values shift into the wrong fields.
     */
    protected MyCashAccountModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        cardName = in.readString();
        cardNo = in.readString();
        isDefaults = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * Parcel.
     */
    public static final Creator<MyCashAccountModel> CREATOR = new Creator<MyCashAccountModel>() {
        @Override
        public MyCashAccountModel createFromParcel(Parcel in) {
            return new MyCashAccountModel(in);
        }

        @Override
        public MyCashAccountModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract asks.
            return new MyCashAccountModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no special objects, such as file descriptors, are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(cardName);
        dest.writeString(cardNo);
        dest.writeString(isDefaults);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIsDefaults() {
        return isDefaults;
    }

    public void setIsDefaults(String isDefaults) {
        this.isDefaults = isDefaults;
    }
}
