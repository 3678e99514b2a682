/*
 * Maps a detail reply that groups four read-only objects under data: the goods' name and logo, the
 * record with its times, status and pick-up code, the firm's pick-up time, and the customer's pet
 * name and mobile. With getters only, values come from reflective parsing, and any object the
 * reply omits leaves its getter returning null.
 */
package com.fenmerix.guoranhaomerchant.model;

public class SetWordDetailModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GoodsInfoBean goodsInfo;
        private NewExchangeRcdDetailBean newExchangeRcdDetail;
        private FirmInfoBean firmInfo;
        private CuserInfoBean cuserInfo;

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public NewExchangeRcdDetailBean getNewExchangeRcdDetail() {
            return newExchangeRcdDetail;
        }

        public FirmInfoBean getFirmInfo() {
            return firmInfo;
        }

        public CuserInfoBean getCuserInfo() {
            return cuserInfo;
        }

        public static class GoodsInfoBean {

            private String goodsLogo;
            private String goodsName;

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getGoodsName() {
                return goodsName;
            }
        }

        public static class NewExchangeRcdDetailBean {

            private String createTime;
            /**
             * pickUpStatTime and pickUpEndTime are kept as raw Strings; nothing here parses them
             * or checks that the start comes before the end.
             */
            private String pickUpStatTime;
            private String pickUpEndTime;
            /**
             * status is an int, so a missing value reads as 0, and SetWordListModel's entries hold
             * the same kind of int status.
             */
            private int status;
            private String pickUpCode;

            public String getCreateTime() {
                return createTime;
            }

            public String getPickUpStatTime() {
                return pickUpStatTime;
            }

            public String getPickUpEndTime() {
                return pickUpEndTime;
            }

            public int getStatus() {
                return status;
            }

            public String getPickUpCode() {
                return pickUpCode;
            }
        }

        public static class FirmInfoBean {

            private String pickUpTime;

            public String getPickUpTime() {
                return pickUpTime;
            }
        }

        public static class CuserInfoBean {

            private String petName;
            private String mobile;

            public String getPetName() {
                return petName;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
