/*
 * Carries one activity's details under data: its images, title, organiser name and avatar, type
 * name, place and coordinates, group id and official link fields. Every field has only a getter,
 * so the object can't be changed once it is filled.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** One activity's details (APP_eventJoin_info). */
public class ActivityDetailsBean {
    /**
     * Null on a fresh instance, so callers check getData() before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> imgList = new ArrayList<>();
        private String title;
        private String headImg;
        private String nickName;
        private String weekEg;
        private String eventTypeName;
        private String location;
        /**
         * Held as a string, unlike userId and officialId, which are ints.
         */
        private String groupId;
        private String officialLogo;
        /**
         * Latitude and longitude are strings; parsing them as numbers fails on null or on text
         * that isn't a number.
         */
        private String latitude;
        private String longitude;
        private int userId;
        /**
         * An int, so it reads 0 when it was never set.
         */
        private int officialId;

        public List<String> getImgList() {
            return imgList;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getWeekEg() {
            return weekEg;
        }

        public String getEventTypeName() {
            return eventTypeName;
        }

        public String getLocation() {
            return location;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getOfficialLogo() {
            return officialLogo;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getUserId() {
            return userId;
        }

        public int getOfficialId() {
            return officialId;
        }
    }
}
