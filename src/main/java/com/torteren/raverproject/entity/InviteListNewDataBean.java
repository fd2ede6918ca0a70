/*
 * Lists participants as a flat data array, each with the same letter-index fields as the
 * friend-list bean plus the settable mark isXuanZhong. Unlike that bean's entries, these entries
 * are not Serializable.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** The participants of a pairing activity: data[]. */
public class InviteListNewDataBean {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int userId;
        private String headImg;
        private String nickName;
        private String firstLetter;
        private String section;
        private String pinyin;
        /**
         * 0 on a fresh entry; the setter is the only way to change an entry after loading.
         */
        private int isXuanZhong;

        public int getUserId() { return userId; }
        public String getHeadImg() { return headImg; }
        public String getNickName() { return nickName; }
        public String getFirstLetter() { return firstLetter; }
        public String getSection() { return section; }
        public String getPinyin() { return pinyin; }
        public int getIsXuanZhong() { return isXuanZhong; }
        public void setIsXuanZhong(int isXuanZhong) { this.isXuanZhong = isXuanZhong; }
    }
}
