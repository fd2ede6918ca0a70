package com.tencent.imsdk.v2;

/** For the start and the tests: another IM user (not logged in here) sends the logged-in user a text. */
public final class ImPeer {
    public static void send(String fromUser, String text) {
        Cloud cloud = Cloud.get();
        cloud.deliver(fromUser, cloud.loginUser, null, text, null);
    }
}
