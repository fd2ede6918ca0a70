package com.torteren.raverproject.entity;

import java.io.Serializable;
import java.util.List;

/** A page of friends. */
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
            private String pinyin;

            public String getPinyin() {
                return pinyin;
            }
        }
    }
}
