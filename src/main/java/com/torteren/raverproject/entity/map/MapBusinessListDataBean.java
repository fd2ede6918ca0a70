/*
 * Activity card data that, unlike the read-only beans, can also be written: every field has a
 * setter, so a caller can build cards one by one and add them to data. Each card has an id, type,
 * type name, creation time, location, event time, head image, nick name, title, official name and
 * imgs.
 */
package com.torteren.raverproject.entity.map;

import java.util.ArrayList;
import java.util.List;

/** The activity cards of a business circle (also filled from the nearby-activity list). */
public class MapBusinessListDataBean {
    /**
     * Starts as an empty list, so callers can add cards to getData without a null check on a
     * constructed object.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private int type;
        private String eventTypeName;
        private String createTime;
        private String location;
        private String eventTime;
        private String headImg;
        private String nickName;
        private String title;
        private String officialName;
        /**
         * imgs is a single string, whereas SQAllActivityDataBean's ListBean holds a List<String>
         * imgList, so filling a card from that list needs a conversion whose format this class
         * does not set.
         */
        private String imgs;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getEventTypeName() { return eventTypeName; }
        public void setEventTypeName(String eventTypeName) { this.eventTypeName = eventTypeName; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getLocation() { return location; }
        public void setLocation(String location) { this.location = location; }
        public String getEventTime() { return eventTime; }
        public void setEventTime(String eventTime) { this.eventTime = eventTime; }
        public String getHeadImg() { return headImg; }
        public void setHeadImg(String headImg) { this.headImg = headImg; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getOfficialName() { return officialName; }
        public void setOfficialName(String officialName) { this.officialName = officialName; }
        public String getImgs() { return imgs; }
        public void setImgs(String imgs) { this.imgs = imgs; }
    }
}
