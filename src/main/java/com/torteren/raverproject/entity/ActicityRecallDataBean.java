package com.torteren.raverproject.entity;

import java.util.List;

/** A page of posts (a profile's posts, an activity's recalls): data.list. */
public class ActicityRecallDataBean {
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
            private int id;
            private String createTime;
            private String weekEg;
            private String title;
            private String nickName;
            private String headImg;
            private boolean likeFlag;
            private int likeNum;
            private int commentNum;
            private List<String> imgList;
            private List<String> eventImgList;
            private String eventName;
            private String numberNo;
            private int eventId;

            public int getId() { return id; }
            public String getCreateTime() { return createTime; }
            public String getWeekEg() { return weekEg; }
            public String getTitle() { return title; }
            public String getNickName() { return nickName; }
            public String getHeadImg() { return headImg; }
            public boolean isLikeFlag() { return likeFlag; }
            public void setLikeFlag(boolean likeFlag) { this.likeFlag = likeFlag; }
            public int getLikeNum() { return likeNum; }
            public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
            public int getCommentNum() { return commentNum; }
            public List<String> getImgList() { return imgList; }
            public List<String> getEventImgList() { return eventImgList; }
            public String getEventName() { return eventName; }
            public String getNumberNo() { return numberNo; }
            public int getEventId() { return eventId; }
        }
    }
}
