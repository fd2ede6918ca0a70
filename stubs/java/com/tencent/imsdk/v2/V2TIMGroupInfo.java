/* Stand-in for the IM SDK's V2TIMGroupInfo (the IM SDK is not served). */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private String groupID, groupName;

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }
}
