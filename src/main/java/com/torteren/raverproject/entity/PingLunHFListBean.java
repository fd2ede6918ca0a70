/*
 * Read-only holder of the reply page: data.list gives each reply's content, with a user id and
 * nick name on one side and a reply user id and reply nick name on the other. No method here sets
 * any field.
 */
package com.torteren.raverproject.entity;

import java.util.List;

/** APP_dynamic_replyList: one page of a comment's replies. */
public class PingLunHFListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * list has no initializer, so it stays null until filled, unlike the list fields of the
         * activity and notice beans.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String replyNickName;
            private String nickName;
            private String content;
            private int userId;
            private int replyUserId;

            public String getReplyNickName() {
                return replyNickName;
            }

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }

            public int getUserId() {
                return userId;
            }

            public int getReplyUserId() {
                return replyUserId;
            }
        }
    }
}
