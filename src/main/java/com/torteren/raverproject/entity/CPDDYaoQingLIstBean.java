/*
 * Lists the invitations under data.list: each entry holds an id, an activity id, the invitee's
 * name and avatar, and a status flag. Every field is read-only after loading.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** The invitations made on a pairing activity: data.list. */
public class CPDDYaoQingLIstBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private int eventId;
            private String nickName;
            private String headImg;
            /**
             * An int status code, not a boolean; its values are not defined here, and it reads 0
             * when it was never set.
             */
            private int flag;

            public int getId() { return id; }
            public int getEventId() { return eventId; }
            public String getNickName() { return nickName; }
            public String getHeadImg() { return headImg; }
            public int getFlag() { return flag; }
        }
    }
}
