/*
 * Holds one page of posts: a wrapper whose data holds the list of post entries. Each entry carries
 * the post's text, author, time strings, like and comment counts, linked-activity fields and two
 * image lists. Only the like state and the like count can change after the object is built,
 * through their setters.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** A page of posts (recalls of an activity, a user's posts, all posts). */
public class ActicityRecallDataBean {
    /**
     * Has no initializer, so a fresh instance returns null from getData(); callers need to check
     * it before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Starts empty, so a new DataBean returns an empty list rather than null.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String weekEg;
            private String createTime;
            private String title;
            private String nickName;
            private String headImg;
            /**
             * likeFlag and likeNum are the only fields with setters, so an entry's like state and
             * count can be changed in place.
             */
            private boolean likeFlag;
            private int likeNum;
            private int commentNum;
            private String eventName;
            private String numberNo;
            /**
             * A primitive, so it reads 0, not null, when it was never set.
             */
            private int eventId;
            /**
             * Both image lists start empty and are filled separately; neither one is derived from
             * the other.
             */
            private List<String> imgList = new ArrayList<>();
            private List<String> eventImgList = new ArrayList<>();

            public int getId() {
                return id;
            }

            public String getWeekEg() {
                return weekEg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTitle() {
                return title;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public boolean isLikeFlag() {
                return likeFlag;
            }

            public void setLikeFlag(boolean likeFlag) {
                this.likeFlag = likeFlag;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public String getEventName() {
                return eventName;
            }

            public String getNumberNo() {
                return numberNo;
            }

            public int getEventId() {
                return eventId;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public List<String> getEventImgList() {
                return eventImgList;
            }
        }
    }
}
