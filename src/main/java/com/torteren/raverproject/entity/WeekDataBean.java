package com.torteren.raverproject.entity;

import java.util.List;

/** A list of days (the date pickers' tabs). */
public class WeekDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String week;

        public String getWeek() {
            return week;
        }
    }
}
