/*
 * Read-only holder of the invitation page: data.list gives each invitation's id, the sender's user
 * id, head image and nick name, a title, an event type name, a timestamp, a type, an eventId and
 * image strings. There are no setters.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** The activity invitations I received: data.list. */
public class YaoQingListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Starts as an empty list, as does each imgList below, so a constructed object returns
         * empty lists rather than null.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private int userId;
            private String headImg;
            private String nickName;
            private String title;
            private String eventTypeName;
            /**
             * createTimestamp is a long, while id, type and eventId are separate ints that nothing
             * here ties together.
             */
            private long createTimestamp;
            private int type;
            private int eventId;
            private List<String> imgList = new ArrayList<>();

            public int getId() { return id; }
            public int getUserId() { return userId; }
            public String getHeadImg() { return headImg; }
            public String getNickName() { return nickName; }
            public String getTitle() { return title; }
            public String getEventTypeName() { return eventTypeName; }
            public long getCreateTimestamp() { return createTimestamp; }
            public int getType() { return type; }
            public int getEventId() { return eventId; }
            public List<String> getImgList() { return imgList; }
        }
    }
}
