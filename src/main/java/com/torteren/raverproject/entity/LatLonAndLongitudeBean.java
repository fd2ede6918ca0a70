/*
 * Lists users to mark on the map as a flat data array of id, avatar and coordinates; the array
 * starts empty rather than null.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** The users shown on the map near a point: avatar and position. */
public class LatLonAndLongitudeBean {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String logo;
        /**
         * Doubles, unlike the string coordinates in the details bean, so a missing value reads 0.0
         * rather than null.
         */
        private double latitude;
        private double longitude;

        public int getId() { return id; }
        public String getLogo() { return logo; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }
}
