/*
 * Lists the activity types as id-and-name pairs in a flat data array, which is null until set.
 */
package com.torteren.raverproject.entity;

import java.util.List;

/** An activity type (APP_event_type). */
public class OrderLXDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
