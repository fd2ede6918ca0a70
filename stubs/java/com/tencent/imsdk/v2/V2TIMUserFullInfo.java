/* Stand-in for the IM SDK's V2TIMUserFullInfo (the IM SDK is not served). */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String nickName, faceUrl;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
