package com.torteren.raverproject.entity;

import java.util.List;

/** An activity's participants: data.list of user id, nickname and avatar. */
public class ActivityCanYuRenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int userId;
            private String nickName;
            private String headImg;

            public int getUserId() { return userId; }
            public String getNickName() { return nickName; }
            public void setNickName(String nickName) { this.nickName = nickName; }
            public String getHeadImg() { return headImg; }
        }
    }
}
