/*
 * Wraps one activity's participant list: data holds a list of entries, each with a user id,
 * nickname and avatar. data starts null, while the inner list starts empty.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** The participants of an activity (APP_eventJoin_headImgList) as the grids read them. */
public class ActivityCanYuRenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int userId;
            private String nickName;
            private String headImg;

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            /**
             * The nickname is the only field with a setter, so it can be replaced in place; the id
             * and avatar stay as loaded.
             */
            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
