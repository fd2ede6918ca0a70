/* Stand-in for Firebase's FirebaseInstanceId: answers a made-up token (no Google services here). */
package com.google.firebase.iid;

import java.util.UUID;

import d.i.a.b.i.b0;
import d.i.a.b.i.g_2;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /** The Firebase app (its sender id is read from it). */
    public final Object b = new Object();

    /** getInstance() */
    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    /** getInstanceId for the sender and scope */
    public g_2<d.i.b.h.a_2> b(String senderId, String scope) {
        final String token = UUID.randomUUID().toString();
        return new b0<>(new d.i.b.h.a_2() {
            @Override
            public String a() {
                return token;
            }
        });
    }
}
