package com.fenmerix.guoranhaomerchant.model;

/**
 * One full-gift plan as saved, switched or deleted.
 */
public class FullGiftEditModel {

    public static class DataBean {

        private int isAction;

        public int getIsAction() {
            return isAction;
        }

        public void setIsAction(int isAction) {
            this.isAction = isAction;
        }
    }
}
