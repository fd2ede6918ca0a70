/*
 * Lists activities as a flat data array, each with an id, title, number and images; the array and
 * each image list start empty rather than null.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** The activities of one official partner (APP_eventJoininfoEventList). */
public class GuanFangDDListBean {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * A string, so the number is kept exactly as given rather than as a numeric value.
         */
        private String numberNo;
        private List<String> imgList = new ArrayList<>();

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNumberNo() {
            return numberNo;
        }

        public List<String> getImgList() {
            return imgList;
        }
    }
}
