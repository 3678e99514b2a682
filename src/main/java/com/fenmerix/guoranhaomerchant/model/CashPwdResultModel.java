/*
 * Carries the reply of a withdrawal: data wraps one withdrawal record with amount, method and
 * target. Both nested beans implement Parcelable so the result can travel in an Intent. DataBean
 * writes the record as a nested parcelable. The record writes its three strings in a fixed order,
 * and its Parcel constructor reads them back in that same order.
 */
package com.fenmerix.guoranhaomerchant.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of a withdrawal: the withdrawal record that was made.
 */
public class CashPwdResultModel {

    /**
     * Has no setter, so a parser must write this field directly. Otherwise it stays null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Parcelable because it is passed to the details screen in an Intent; also parsed by fastjson
     * (utils/http/HttpUtils), which fills fields through setters.
     */
    public static class DataBean implements Parcelable {

        private FirmEnchashmentRcdBean firmEnchashmentRcd;

        /**
         * The public no-argument constructor lets a setter-based parser create the bean before
         * filling it.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Passes the record class's loader so the nested object can be recreated. A null
            // record written by writeToParcel reads back as null.
            firmEnchashmentRcd = in.readParcelable(FirmEnchashmentRcdBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are parcelled, so the flags value is 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the whole record as one nested parcelable, matching the single readParcelable
            // in the Parcel constructor.
            dest.writeParcelable(firmEnchashmentRcd, flags);
        }

        public FirmEnchashmentRcdBean getFirmEnchashmentRcd() {
            return firmEnchashmentRcd;
        }

        public void setFirmEnchashmentRcd(FirmEnchashmentRcdBean firmEnchashmentRcd) {
            this.firmEnchashmentRcd = firmEnchashmentRcd;
        }

        public static class FirmEnchashmentRcdBean implements Parcelable {

            private String money;
            private String method;
            private String target;

            public FirmEnchashmentRcdBean() {
            }

            protected FirmEnchashmentRcdBean(Parcel in) {
                // Reads must follow writeToParcel's order of money, method, target. Swapping any
                // two would silently exchange their values after the round trip.
                money = in.readString();
                method = in.readString();
                target = in.readString();
            }

            public static final Creator<FirmEnchashmentRcdBean> CREATOR = new Creator<FirmEnchashmentRcdBean>() {
                @Override
                public FirmEnchashmentRcdBean createFromParcel(Parcel in) {
                    return new FirmEnchashmentRcdBean(in);
                }

                @Override
                public FirmEnchashmentRcdBean[] newArray(int size) {
                    return new FirmEnchashmentRcdBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the contract with the Parcel constructor above. A new field has to
                // be added at the same position in both places.
                dest.writeString(money);
                dest.writeString(method);
                dest.writeString(target);
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getTarget() {
                return target;
            }

            public void setTarget(String target) {
                this.target = target;
            }
        }
    }
}
