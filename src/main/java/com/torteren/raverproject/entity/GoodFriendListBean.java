/*
 * Carries a list of people under data.list for the letter-indexed lists: each entry has a user id,
 * avatar, nickname, number, and letter, section and pinyin strings. The entries are Serializable,
 * so one entry or a list of them can be put into an Intent or Bundle; the wrapper classes are not.
 */
package com.torteren.raverproject.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A list of people with their letter index (friends, participants); isXuanZhong is the client's pick mark. */
public class GoodFriendListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Declares no serialVersionUID, so Java computes one from the class shape, and changing
         * the fields changes that id.
         */
        public static class ListBean implements Serializable {
            private int userId;
            private String headImg;
            private String nickName;
            private String numberNo;
            /**
             * firstLetter, section and pinyin are stored as given; nothing here derives one from
             * another or from the nickname.
             */
            private String firstLetter;
            private String section;
            private String pinyin;
            /**
             * An int, not a boolean: it is 0 on a fresh entry, and the setter accepts any value.
             */
            private int isXuanZhong;

            public int getUserId() {
                return userId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public String getNumberNo() {
                return numberNo;
            }

            public String getFirstLetter() {
                return firstLetter;
            }

            public String getSection() {
                return section;
            }

            public String getPinyin() {
                return pinyin;
            }

            public int getIsXuanZhong() {
                return isXuanZhong;
            }

            public void setIsXuanZhong(int isXuanZhong) {
                this.isXuanZhong = isXuanZhong;
            }
        }
    }
}
