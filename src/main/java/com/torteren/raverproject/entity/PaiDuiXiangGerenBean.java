/*
 * Read-only holder of one entry: data carries a title, a head image and the images both as one
 * string and as a list, with getters only.
 */
package com.torteren.raverproject.entity;

import java.util.List;

/** APP_egetEventId_info: one member's party entry, its text and images. */
public class PaiDuiXiangGerenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String imgs;
        /**
         * imgs and listImg are separate fields, and nothing in this class derives one from the
         * other.
         */
        private List<String> listImg;
        private String headImg;

        public String getTitle() {
            return title;
        }

        public String getImgs() {
            return imgs;
        }

        public List<String> getListImg() {
            return listImg;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
