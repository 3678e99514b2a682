/*
 * Maps the review reply into two parts that are read side by side: a CommentBean with the shop's
 * average scores and a PageBean with one page of individual reviews. The averages are floats while
 * each review's scores are ints, so fractional averages are kept while each review's scores are
 * whole numbers. Every level has setters, so a setter-based JSON parser can fill the tree.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * The shop's order reviews (order_comment_list): the average scores in data.comment (out of 10)
 * and one page of reviews in data.page.objects.
 */
public class CommentModel {

    /**
     * Null until set or parsed, so the screen checks it before reading comment or page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * comment and page are independent, and either can be null if its object is missing, so
         * each needs its own check.
         */
        private CommentBean comment;
        private PageBean page;

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class CommentBean {

            /**
             * A float, so an average such as 8.5 is kept exactly. A missing value reads as 0.0,
             * which cannot be told apart from a real zero average.
             */
            private float service;
            private float goods;
            private float speed;

            public float getService() {
                return service;
            }

            public void setService(float service) {
                this.service = service;
            }

            public float getGoods() {
                return goods;
            }

            public void setGoods(float goods) {
                this.goods = goods;
            }

            public float getSpeed() {
                return speed;
            }

            public void setSpeed(float speed) {
                this.speed = speed;
            }
        }

        public static class PageBean {

            /**
             * Only the reviews of this page. Nothing in these beans gives a total count.
             */
            private List<ObjectsBean> objects;

            public List<ObjectsBean> getObjects() {
                return objects;
            }

            public void setObjects(List<ObjectsBean> objects) {
                this.objects = objects;
            }

            public static class ObjectsBean {

                private String orderCode;
                private String userName;
                /**
                 * Image URL of the reviewer as sent. It is null when absent, so image loading has
                 * to handle null.
                 */
                private String userFaceImg;
                private String createTime;
                /**
                 * Whole-number scores for a single review, unlike the float averages. A missing
                 * score reads as 0.
                 */
                private int service;
                private int goods;
                private int speed;
                /**
                 * The review text. It is null when the reply omits it.
                 */
                private String comment;

                public String getOrderCode() {
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserFaceImg() {
                    return userFaceImg;
                }

                public void setUserFaceImg(String userFaceImg) {
                    this.userFaceImg = userFaceImg;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getService() {
                    return service;
                }

                public void setService(int service) {
                    this.service = service;
                }

                public int getGoods() {
                    return goods;
                }

                public void setGoods(int goods) {
                    this.goods = goods;
                }

                public int getSpeed() {
                    return speed;
                }

                public void setSpeed(int speed) {
                    this.speed = speed;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }
            }
        }
    }
}
