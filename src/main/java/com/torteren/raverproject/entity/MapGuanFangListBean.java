/*
 * Holds activities under data.list, each with an id, owner id, type code, title, number, owner
 * avatar and name, type name and images. The fields match the pairing-card bean with numberNo
 * added, and every field is read-only after loading.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** APP_index_list: activities (of one official, or all), as a list and as cards. */
public class MapGuanFangListBean {
    /**
     * Null on a fresh instance, while the inner list and each image list start empty.
     */
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private int userId;
            /**
             * A numeric code that reads 0 when it was never set; its meaning is not defined here.
             */
            private int type;
            private String title;
            private String numberNo;
            private String headImg;
            private String nickName;
            private String eventTypeName;
            private List<String> imgList = new ArrayList<>();

            public int getId() { return id; }
            public int getUserId() { return userId; }
            public int getType() { return type; }
            public String getTitle() { return title; }
            public String getNumberNo() { return numberNo; }
            public String getHeadImg() { return headImg; }
            public String getNickName() { return nickName; }
            public String getEventTypeName() { return eventTypeName; }
            public List<String> getImgList() { return imgList; }
        }
    }
}
