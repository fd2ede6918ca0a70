package com.torteren.raverproject.entity;

import java.io.Serializable;
import java.util.List;

/** A page of users (friends, participants): data.list. isXuanZhong is the picker's own mark. */
public class GoodFriendListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int userId;
            private String nickName;
            private String headImg;
            private String firstLetter;
            private String section;
            private String pinyin;
            private String numberNo;
            private int isXuanZhong;

            public int getUserId() { return userId; }
            public String getNickName() { return nickName; }
            public String getHeadImg() { return headImg; }
            public String getFirstLetter() { return firstLetter; }
            public String getSection() { return section; }
            public String getPinyin() { return pinyin; }
            public String getNumberNo() { return numberNo; }
            public int getIsXuanZhong() { return isXuanZhong; }
            public void setIsXuanZhong(int isXuanZhong) { this.isXuanZhong = isXuanZhong; }
        }
    }
}
