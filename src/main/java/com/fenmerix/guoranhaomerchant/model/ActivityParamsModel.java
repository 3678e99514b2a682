/*
 * Maps a goods category tree two levels deep onto nested beans. Each top-level DataBean has a
 * code, a name and a list of child categories. The children carry only a code and a name. The
 * outer class has no fields, so parsing targets DataBean.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * A goods category with its subcategories, as goods_category_list hands them to the entrance editor.
 */
public class ActivityParamsModel {

    public static class DataBean {

        private String typeCode;
        private String typeName;
        /**
         * Null when a category has no children in the reply, so a picker that opens the second
         * level must guard against null.
         */
        private List<ChildrenListBean> childrenList;

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ChildrenListBean> getChildrenList() {
            return childrenList;
        }

        public void setChildrenList(List<ChildrenListBean> childrenList) {
            this.childrenList = childrenList;
        }

        /**
         * Has no list of its own, so the tree ends at this level and there is no field for deeper
         * categories.
         */
        public static class ChildrenListBean {

            private String typeCode;
            private String typeName;

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
