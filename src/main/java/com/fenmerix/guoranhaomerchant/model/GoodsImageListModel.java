/*
 * Holds one image group as its name, a single imagePath and the joined paths string.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * A named group of library images (goods_image_list); paths joins the image URLs with "@".
 */
public class GoodsImageListModel {

    public static class DataBean {

        private String name;
        private String imagePath;
        /**
         * Split on "@" to get the separate URLs, and check for null first, since the field is null
         * until set.
         */
        private String paths;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getPaths() {
            return paths;
        }

        public void setPaths(String paths) {
            this.paths = paths;
        }
    }
}
