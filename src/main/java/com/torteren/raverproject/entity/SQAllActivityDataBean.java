/*
 * Read-only holder of the activity page: data.list gives, for each activity, its id and type, type
 * name, title, poster's nick name and head image, times, location, official name and image list.
 * Times are strings, and nothing here parses them. There are no setters.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** A page of activities (nationwide, or near a point): data.list. */
public class SQAllActivityDataBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Starts as an empty list, so an object built through its constructor returns an empty
         * list rather than null.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private int type;
            private String eventTypeName;
            private String weekEg;
            private String title;
            private String nickName;
            private String headImg;
            private String createTime;
            private String location;
            private String eventTime;
            private String officialName;
            /**
             * imgList likewise starts empty, and each entry is a plain string.
             */
            private List<String> imgList = new ArrayList<>();

            public int getId() { return id; }
            public int getType() { return type; }
            public String getEventTypeName() { return eventTypeName; }
            public String getWeekEg() { return weekEg; }
            public String getTitle() { return title; }
            public String getNickName() { return nickName; }
            public String getHeadImg() { return headImg; }
            public String getCreateTime() { return createTime; }
            public String getLocation() { return location; }
            public String getEventTime() { return eventTime; }
            public String getOfficialName() { return officialName; }
            public List<String> getImgList() { return imgList; }
        }
    }
}
