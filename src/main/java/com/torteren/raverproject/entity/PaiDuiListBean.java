/*
 * Read-only holder of this response: getData gives the entries, each an id, a user id and a head
 * image string, and no method here sets any field.
 */
package com.torteren.raverproject.entity;

import java.util.List;

/** APP_egetEventId_info_All: the party members of an official (their entries). */
public class PaiDuiListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int userId;
        private String headImg;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
