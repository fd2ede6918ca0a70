package com.torteren.raverproject.entity;

import java.util.List;

/** A list of days (the date pickers' tabs): the weekday shown and the date sent. */
public class WeekDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String week;
        private String date;

        public String getWeek() {
            return week;
        }

        public String getDate() {
            return date;
        }
    }
}
