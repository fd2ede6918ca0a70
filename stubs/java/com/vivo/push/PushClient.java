/* Stand-in for Vivo's PushClient: initializing does nothing (no Vivo push here). */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public void initialize() {
    }
}
