/*
 * Holds the fields of an activity card that Gson writes to, and reads back from, the JSON of an IM
 * custom message; it is a plain holder with a getter and setter for each field and no logic. Gson
 * uses the field names as the JSON keys, so renaming a field, including the lower-case l in
 * activitylabel, changes the message format that other clients read.
 */
package com.tencent.qcloud.tim.uikit.bean;

import java.util.List;

/**
 * The activity card sent as an IM custom message (Gson JSON). activityType 1 is an activity,
 * 2 a pairing activity; activityGroupId holds the activity's id.
 */
public class SendActivityMessage {
    /**
     * Keys missing from the JSON leave the Java defaults: 0 for code and activityType, and null
     * for the strings and the image list.
     */
    private int code;
    private int activityType;
    private List<String> activityImg;
    /**
     * Typed as String, so code that needs a number must parse it.
     */
    private String activityGroupId;
    private String activityHead;
    private String activityTitle;
    private String activityTime;
    private String msgType;
    private String activityUserName;
    private String activitylabel;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public int getActivityType() { return activityType; }
    public void setActivityType(int activityType) { this.activityType = activityType; }
    public List<String> getActivityImg() { return activityImg; }
    public void setActivityImg(List<String> activityImg) { this.activityImg = activityImg; }
    public String getActivityGroupId() { return activityGroupId; }
    public void setActivityGroupId(String activityGroupId) { this.activityGroupId = activityGroupId; }
    public String getActivityHead() { return activityHead; }
    public void setActivityHead(String activityHead) { this.activityHead = activityHead; }
    public String getActivityTitle() { return activityTitle; }
    public void setActivityTitle(String activityTitle) { this.activityTitle = activityTitle; }
    public String getActivityTime() { return activityTime; }
    public void setActivityTime(String activityTime) { this.activityTime = activityTime; }
    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
    public String getActivityUserName() { return activityUserName; }
    public void setActivityUserName(String activityUserName) { this.activityUserName = activityUserName; }
    public String getActivitylabel() { return activitylabel; }
    public void setActivitylabel(String activitylabel) { this.activitylabel = activitylabel; }
}
