/*
 * Read-only list of business circles, each with a name, a latitude, a longitude and eventIds.
 */
package com.torteren.raverproject.entity.map;

import java.util.List;

/** A list of business circles (the map's tabs). */
public class MapBusinessDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All four values are strings, so turning the coordinates into numbers or splitting
         * eventIds happens outside this class.
         */
        private String name, latitude, longitude, eventIds;

        public String getName() {
            return name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getEventIds() {
            return eventIds;
        }
    }
}
