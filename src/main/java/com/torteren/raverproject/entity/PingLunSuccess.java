/*
 * Read-only holder of the stored item: its id, the user id, the dynamic id it belongs to, its
 * content and its creation time, with getters only.
 */
package com.torteren.raverproject.entity;

/** APP_dynamic_comment and APP_dynamic_reply: the comment or reply just stored. */
public class PingLunSuccess {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int userId;
        private int dynamicId;
        private String content;
        /**
         * createTime is kept as a string, and no date format is imposed here.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
