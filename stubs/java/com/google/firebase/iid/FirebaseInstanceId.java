/* Stand-in for Firebase's FirebaseInstanceId: answers a made-up token (no Google services here). */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /** The Firebase app (its sender id is read from it). */
    public final Object app = new Object();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The instance id for the sender and scope. */
    public Task<InstanceIdResult> getInstanceId(String senderId, String scope) {
        final String token = UUID.randomUUID().toString();
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
