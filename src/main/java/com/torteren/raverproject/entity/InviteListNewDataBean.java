package com.torteren.raverproject.entity;

import java.util.List;

/** A list of people to invite. */
public class InviteListNewDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pinyin;

        public String getPinyin() {
            return pinyin;
        }
    }
}
