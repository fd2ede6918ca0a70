/*
 * Carries one page of comments: data holds a total count and the list of comment entries, each
 * with nested reply entries. Unlike most beans here, the comment and reply entries have setters,
 * so a comment or reply can be built or edited on the device and put into the list. Each comment
 * also carries a local page counter for loading more of its replies.
 */
package com.torteren.raverproject.entity;

import java.util.List;

/** APP_dynamic_commentList: one page of a post's comments, each with its first replies. */
public class CommentListBean {
    /**
     * Null on a fresh instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept apart from the list, so it can differ from list.size() when the list holds only one
         * page.
         */
        private int count;
        /**
         * Unlike the other list beans here, this list has no initializer, so getList() returns
         * null until it is set; callers need to check it before iterating.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int userId;
            private int dynamicId;
            private String headImg;
            private String nickName;
            private String content;
            /**
             * Holds both a numeric timestamp and a formatted string. Only the timestamp has a
             * getter, and nothing here keeps the two in step.
             */
            private long createTimestamp;
            private String createTime;
            /**
             * A separate count: nothing ties it to replyVOList.size(), so with two replies present
             * it may still read, say, 5.
             */
            private int replyNum;
            /**
             * Null until set; setReplyVOList replaces the whole list reference.
             */
            private List<ReplyVOListBean> replyVOList;
            /** The next page of replies to fetch for this comment; kept on the device only. */
            private int pagePinLunHF = 1;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setDynamicId(int dynamicId) {
                this.dynamicId = dynamicId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTimestamp() {
                return createTimestamp;
            }

            public void setCreateTimestamp(long createTimestamp) {
                this.createTimestamp = createTimestamp;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            public List<ReplyVOListBean> getReplyVOList() {
                return replyVOList;
            }

            public void setReplyVOList(List<ReplyVOListBean> replyVOList) {
                this.replyVOList = replyVOList;
            }

            public int getPagePinLunHF() {
                return pagePinLunHF;
            }

            /**
             * The value names the next page to fetch, so after page 1 has been loaded it becomes
             * 2.
             */
            public void setPagePinLunHF(int pagePinLunHF) {
                this.pagePinLunHF = pagePinLunHF;
            }

            /**
             * nickName/userId and replyNickName/replyUserId form two name-and-id pairs. Only
             * replyNickName and content have getters, so the other fields can be set but not read
             * back through this class.
             */
            public static class ReplyVOListBean {
                private String replyNickName;
                private String nickName;
                private String content;
                private int userId;
                private int replyUserId;

                public String getReplyNickName() {
                    return replyNickName;
                }

                public void setReplyNickName(String replyNickName) {
                    this.replyNickName = replyNickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setReplyUserId(int replyUserId) {
                    this.replyUserId = replyUserId;
                }
            }
        }
    }
}
