/* Stand-in for Firebase iid's Metadata: the sender id of an app. */
package com.google.firebase.iid;

public class Metadata {
    public static String getDefaultSenderId(Object firebaseApp) {
        return "";
    }
}
