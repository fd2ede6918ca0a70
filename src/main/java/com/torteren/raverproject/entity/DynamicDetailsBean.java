/*
 * Holds one post's details under data: title, creation timestamp, author name, avatar and id, two
 * image lists, the activity name, number and id, the like and comment counts, and the like flag.
 * Only the like flag has a setter; the like count stays as loaded.
 */
package com.torteren.raverproject.entity;

import java.util.List;

/** APP_dynamic_info: one post with its author, images, linked activity and like state. */
public class DynamicDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * A long, unlike the string time fields in the post-list bean.
         */
        private long createTimestamp;
        private String nickName;
        private String headImg;
        /**
         * Neither image list has an initializer, so both are null until set, and callers need to
         * check them before iterating.
         */
        private List<String> imgList;
        private List<String> eventImgList;
        private String eventName;
        private String numberNo;
        private int likeNum;
        private int commentNum;
        /**
         * Setting the flag leaves likeNum as loaded, since the count has no setter.
         */
        private boolean likeFlag;
        private int userId;
        private int eventId;

        public String getTitle() {
            return title;
        }

        public long getCreateTimestamp() {
            return createTimestamp;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public List<String> getEventImgList() {
            return eventImgList;
        }

        public String getEventName() {
            return eventName;
        }

        public String getNumberNo() {
            return numberNo;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public boolean isLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(boolean likeFlag) {
            this.likeFlag = likeFlag;
        }

        public int getUserId() {
            return userId;
        }

        public int getEventId() {
            return eventId;
        }
    }
}
