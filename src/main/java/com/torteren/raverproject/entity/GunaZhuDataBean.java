/*
 * Lists followers under data.list, each with an id, user id, name, avatar, number and follow-back
 * status. Only the status has a setter, so a follow-back can be shown by updating the entry in
 * place.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** My followers: data.list; backStatus 1 when I follow them back. */
public class GunaZhuDataBean {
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
            private String numberNo;
            /**
             * An int status: 0 on a fresh entry, and no value other than those set from outside is
             * given meaning here.
             */
            private int backStatus;

            public int getId() { return id; }
            public int getUserId() { return userId; }
            public String getNickName() { return nickName; }
            public String getHeadImg() { return headImg; }
            public String getNumberNo() { return numberNo; }
            public int getBackStatus() { return backStatus; }
            public void setBackStatus(int backStatus) { this.backStatus = backStatus; }
        }
    }
}
