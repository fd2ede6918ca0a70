package com.torteren.raverproject.entity.map;

import java.util.List;

/** A list of business circles (the map's tabs). */
public class MapBusinessDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
