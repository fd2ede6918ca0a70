/*
 * Read-only holder of the activity list: data.list gives each activity's id, type name, weekEg and
 * image strings, with getters only.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** This week's activities of a user: data.list. */
public class WeekActivityDataBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Starts as an empty list, as does each imgList, so a constructed object returns empty
         * lists, not null.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String eventTypeName;
            private String weekEg;
            private List<String> imgList = new ArrayList<>();

            public int getId() { return id; }
            public String getEventTypeName() { return eventTypeName; }
            public String getWeekEg() { return weekEg; }
            public List<String> getImgList() { return imgList; }
        }
    }
}
