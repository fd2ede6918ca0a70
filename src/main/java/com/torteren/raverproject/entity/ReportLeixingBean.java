/*
 * Read-only list of report types, each an id paired with a name; getData stays null until the
 * field is filled.
 */
package com.torteren.raverproject.entity;

import java.util.List;

/** A report type (APP_eventJoin_type). */
public class ReportLeixingBean {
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
