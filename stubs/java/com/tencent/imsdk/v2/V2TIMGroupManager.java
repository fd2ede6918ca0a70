/* Stand-in for the IM SDK's V2TIMGroupManager (the IM SDK is not served): a member changes the group's name. */
package com.tencent.imsdk.v2;

public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        Cloud cloud = Cloud.get();
        if (cloud.loginUser == null) {
            Cloud.fail(callback, Cloud.NOT_LOGGED_IN, "not logged in");
        } else if (!cloud.groups.containsKey(info.getGroupID())) {
            Cloud.fail(callback, Cloud.NO_GROUP, "group not found");
        } else if (!cloud.group(info.getGroupID()).members.contains(cloud.loginUser)) {
            Cloud.fail(callback, Cloud.NOT_MEMBER, "not a group member");
        } else {
            if (info.getGroupName() != null) cloud.group(info.getGroupID()).name = info.getGroupName();
            Cloud.ok(callback);
        }
    }
}
