/*
 * Holds a group chat's details in three nested levels: data, then groupInfo, then a list of info
 * entries with a name and a notice. groupFlag and eventId sit next to groupInfo inside data.
 */
package com.torteren.raverproject.entity;

import java.util.List;

/** A group chat's details: its name and notice (data.groupInfo.groupInfo[0]), whether I own it, its activity. */
public class GroupMessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GroupInfoBean groupInfo;
        private boolean groupFlag;
        private int eventId;

        public GroupInfoBean getGroupInfo() { return groupInfo; }
        public boolean isGroupFlag() { return groupFlag; }
        public int getEventId() { return eventId; }
    }

    public static class GroupInfoBean {
        /**
         * Reading the name means data.groupInfo.groupInfo.get(0); any level may be null, and
         * get(0) throws on an empty list.
         */
        private List<InfoBean> groupInfo;

        public List<InfoBean> getGroupInfo() {
            return groupInfo;
        }
    }

    public static class InfoBean {
        private String name;
        private String notification;

        public String getName() { return name; }
        public String getNotification() { return notification; }
    }
}
