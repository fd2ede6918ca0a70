package com.torteren.raverproject.entity;

/** The answer to publishing an activity: data.id. */
public class ActivityReleseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;

        public int getId() { return id; }
    }
}
