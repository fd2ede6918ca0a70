package com.torteren.raverproject.entity;

import java.util.List;

/** A user's cover images: data[] of id and image URL. */
public class PersonageBannnerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String img;

        public int getId() { return id; }
        public String getImg() { return img; }
    }
}
