/*
 * Read-only holder of the notice page: data.list gives each notice's time, the other user's nick
 * name and head image, the content, an image and a sourceId. There are no setters.
 */
package com.torteren.raverproject.entity;

import java.util.ArrayList;
import java.util.List;

/** My notices (likes and comments on my posts): data.list. */
public class WeiDuTongZhiListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * The time is a long timestamp here, not the string createTime used by other beans,
             * and this class fixes no unit for it.
             */
            private long createTimestamp;
            private String nickName;
            private String content;
            private String headImg;
            private String img;
            private int sourceId;

            public long getCreateTimestamp() { return createTimestamp; }
            public String getNickName() { return nickName; }
            public String getContent() { return content; }
            public String getHeadImg() { return headImg; }
            public String getImg() { return img; }
            public int getSourceId() { return sourceId; }
        }
    }
}
