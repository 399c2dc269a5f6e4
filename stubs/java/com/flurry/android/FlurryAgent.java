// Stand-in for the Flurry analytics SDK: records sessions and events; no network.
package com.flurry.android;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlurryAgent {
    /** The API key of the last session start. */
    public static volatile String apiKey;
    /** Sessions started and ended, counted per call. */
    public static volatile int sessionStarts;
    public static volatile int sessionEnds;
    /** Every event in order: its name, then a space and its parameters' map ("ad {key=value}") when it has any. */
    public static final List<String> events = new CopyOnWriteArrayList<String>();

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context, String key) {
        apiKey = key;
        sessionStarts++;
    }

    public static synchronized void onEndSession(Context context) {
        sessionEnds++;
    }

    public static void logEvent(String eventId) {
        events.add(eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        events.add(eventId + " " + parameters);
    }
}
