/*
 * Read-only holder of one search hit: data.data2 gives an id, head image, nick name, numberNo and
 * a list of images. Its fields match SearchActivityDataBean's data2, except that each image is an
 * object.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** A search that found a user: data.data2, with the user's cover images. */
public class SearchUserDataBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private Data2Bean data2;

        public Data2Bean getData2() { return data2; }

        public static class Data2Bean {
            private int id;
            private String headImg;
            private String nickName;
            private String numberNo;
            /**
             * Each image here is an ImgListBean whose getImg gives the string, not a plain String
             * as in SearchActivityDataBean. The list starts empty rather than null.
             */
            private List<ImgListBean> imgList = new ArrayList<>();

            public int getId() { return id; }
            public String getHeadImg() { return headImg; }
            public String getNickName() { return nickName; }
            public String getNumberNo() { return numberNo; }
            public List<ImgListBean> getImgList() { return imgList; }

            public static class ImgListBean {
                private String img;

                public String getImg() { return img; }
            }
        }
    }
}
