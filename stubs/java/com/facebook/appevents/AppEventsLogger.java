// Stand-in for the Facebook app events logger: records each app activation; no network.
package com.facebook.appevents;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {
    /** The class name of the context of every activateApp, in order. */
    public static final List<String> activations = new CopyOnWriteArrayList<String>();

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
        activations.add(context.getClass().getName());
    }
}
