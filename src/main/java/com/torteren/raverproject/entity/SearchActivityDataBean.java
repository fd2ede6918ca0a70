/*
 * Read-only holder of one search hit: data.data2 gives an id, head image, nick name, numberNo and
 * a list of image strings, with getters only.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** A search that found an activity: data.data2. */
public class SearchActivityDataBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * data2 has no initializer and stays null until filled, unlike imgList below.
         */
        private Data2Bean data2;

        public Data2Bean getData2() { return data2; }

        public static class Data2Bean {
            private int id;
            private String headImg;
            private String nickName;
            private String numberNo;
            private List<String> imgList = new ArrayList<>();

            public int getId() { return id; }
            public String getHeadImg() { return headImg; }
            public String getNickName() { return nickName; }
            public String getNumberNo() { return numberNo; }
            public List<String> getImgList() { return imgList; }
        }
    }
}
