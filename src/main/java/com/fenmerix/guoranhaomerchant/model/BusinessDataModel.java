/*
 * Holds a response-shaped tree of plain mutable beans: a status code and status text, then a data
 * object that carries both a paged list and an EarningsBean summary of count, money and rise. The
 * page holds named groups, and each group holds a list of entry records with firm, order, amount
 * and time fields. Every member is a plain getter or setter except ObjectsBean.getName, which
 * shortens long names. Nothing is validated or defaulted, so any object or list field stays null
 * until it is set.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class BusinessDataModel {

    /**
     * The status code is kept as a String, so callers compare it as text rather than as a number.
     */
    private String statusCode;
    private String statusStr;
    /**
     * data stays null if it is never set, so callers reaching page or earnings through it depend
     * on it having been filled.
     */
    private DataBean data;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * page and earnings are independent; either can be set without the other, and an unset one
         * stays null.
         */
        private PageBean page;
        private EarningsBean earnings;

        public void setPage(PageBean page) {
            this.page = page;
        }

        public void setEarnings(EarningsBean earnings) {
            this.earnings = earnings;
        }

        public PageBean getPage() {
            return page;
        }

        public EarningsBean getEarnings() {
            return earnings;
        }

        public static class PageBean {

            /**
             * The accessors for this boolean are named getIsLast and setIsLast after the field,
             * rather than the usual isLast() form.
             */
            private boolean isLast;
            /**
             * pageNo, pageSize and pageCount are stored as given. Nothing here checks that pageNo
             * stays within pageCount or that objects holds at most pageSize groups.
             */
            private int pageNo;
            private int pageSize;
            private int pageCount;
            private List<ObjectsBean> objects;

            public void setIsLast(boolean isLast) {
                this.isLast = isLast;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public void setObjects(List<ObjectsBean> objects) {
                this.objects = objects;
            }

            public boolean getIsLast() {
                return isLast;
            }

            public int getPageNo() {
                return pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getPageCount() {
                return pageCount;
            }

            public List<ObjectsBean> getObjects() {
                return objects;
            }

            /**
             * One named group in the page. Its name getter does not return the stored value
             * unchanged when the name is longer than four characters.
             */
            public static class ObjectsBean {

                private String name;
                private List<ListBean> list;

                public void setName(String name) {
                    this.name = name;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                // 日期名称只取月份部分
                public String getName() {
                    // Any name longer than four characters must be at least seven long, because
                    // substring(5, 7) reads indexes 5 and 6. For example, "abcd-efgh" gives "ef",
                    // while a five- or six-character name throws StringIndexOutOfBoundsException.
                    // Names of four characters or fewer come back whole, and a null name throws
                    // NullPointerException. The setter keeps the full value, so only this getter
                    // shortens it.
                    if (name.length() > 4) {
                        return name.substring(5, 7);
                    } else {
                        return name;
                    }
                }

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * One entry in a group; every field is stored and returned unchanged, with no
                 * parsing or formatting.
                 */
                public static class ListBean {

                    private String id;
                    private String firmId;
                    private String firmType;
                    private String type;
                    /**
                     * money is a double, so sums of entries carry binary floating-point rounding.
                     */
                    private double money;
                    private String orderCode;
                    private String note;
                    /**
                     * createTime and dateTime are separate strings; neither is parsed here or
                     * derived from the other.
                     */
                    private String createTime;
                    private String userMobile;
                    private String firmName;
                    private String dateTime;

                    public String getFirmName() {
                        return firmName;
                    }

                    public void setFirmName(String firmName) {
                        this.firmName = firmName;
                    }

                    public String getDateTime() {
                        return dateTime;
                    }

                    public void setDateTime(String dateTime) {
                        this.dateTime = dateTime;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setFirmId(String firmId) {
                        this.firmId = firmId;
                    }

                    public void setFirmType(String firmType) {
                        this.firmType = firmType;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setMoney(double money) {
                        this.money = money;
                    }

                    public void setOrderCode(String orderCode) {
                        this.orderCode = orderCode;
                    }

                    public void setNote(String note) {
                        this.note = note;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setUserMobile(String userMobile) {
                        this.userMobile = userMobile;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getFirmId() {
                        return firmId;
                    }

                    public String getFirmType() {
                        return firmType;
                    }

                    public String getType() {
                        return type;
                    }

                    public double getMoney() {
                        return money;
                    }

                    public String getOrderCode() {
                        return orderCode;
                    }

                    public String getNote() {
                        return note;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getUserMobile() {
                        return userMobile;
                    }
                }
            }
        }

        /**
         * Summary figures for the data object. rise is stored as received and is not computed from
         * count or money in this class.
         */
        public static class EarningsBean {

            /**
             * count is an int, while money and rise are doubles.
             */
            private int count;
            private double money;
            private double rise;

            public void setCount(int count) {
                this.count = count;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setRise(double rise) {
                this.rise = rise;
            }

            public int getCount() {
                return count;
            }

            public double getMoney() {
                return money;
            }

            public double getRise() {
                return rise;
            }
        }
    }
}
