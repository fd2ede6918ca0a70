/* Stand-in for the TRTC calling demo's UserModel (not served): the logged-in user's IM identity. */
package com.tencent.liteav.login;

public class UserModel {
    public String userId;
    public String userAvatar;
    public String userName;
    public String phone;
    public String userSig;
}
