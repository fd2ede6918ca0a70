/*
 * Lists people as a flat data array of id, nickname and avatar; the array starts as an empty list
 * rather than null, so it can be iterated without a null check on a fresh instance.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** The people recently active in my activities: data[]. */
public class ActivityZJHYBean {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String nickName;
        private String headImg;

        public int getId() { return id; }
        public String getNickName() { return nickName; }
        public String getHeadImg() { return headImg; }
    }
}
