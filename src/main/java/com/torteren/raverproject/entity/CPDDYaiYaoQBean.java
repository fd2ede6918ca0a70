/*
 * Lists people who may be invited to a pairing activity under data.list, each with an invite flag.
 * The flag is the only field with a setter, so an invite can be marked on the entry in place.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** The people one may invite to a pairing activity: data.list. */
public class CPDDYaiYaoQBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private int userId;
            private String nickName;
            private String headImg;
            /**
             * False on a fresh entry; setInviteFlag changes only this object.
             */
            private boolean inviteFlag;

            public int getId() { return id; }
            public int getUserId() { return userId; }
            public String getNickName() { return nickName; }
            public String getHeadImg() { return headImg; }
            public boolean isInviteFlag() { return inviteFlag; }
            public void setInviteFlag(boolean inviteFlag) { this.inviteFlag = inviteFlag; }
        }
    }
}
