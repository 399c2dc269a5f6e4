// Stand-in for the Facebook SDK's start-up: keeps the application context it is given; no network.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /** The context of the last sdkInitialize, null before it. */
    public static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
