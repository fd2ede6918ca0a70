/*
 * Lists the official partners as a flat data array; each entry carries an id, name, logo, place,
 * string coordinates, and section and pinyin strings. The entries are Serializable, so one can be
 * passed in an Intent or Bundle.
 */
package com.torteren.raverproject.entity;

import java.io.Serializable;
import java.util.List;

/** APP_official_list: the official partners (name, logo, place, pinyin for the letter index). */
public class OfficialJointBean {
    /**
     * Has no initializer, so getData() returns null until it is set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String logo;
        private String location;
        /**
         * Strings, so parsing them as numbers fails on null or on text that isn't a number.
         */
        private String latitude;
        private String longitude;
        private String section;
        private String pinyin;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getLocation() {
            return location;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getSection() {
            return section;
        }

        public String getPinyin() {
            return pinyin;
        }
    }
}
