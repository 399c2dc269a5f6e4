// Stand-in for the Google Analytics SDK: records the trackers made and the activity starts and stops reported; no network.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleAnalytics {
    /** Every tracker made, in order. */
    public static final List<Tracker> trackers = new CopyOnWriteArrayList<Tracker>();
    /** "start " or "stop " and the activity's class name, in the order reported. */
    public static final List<String> reports = new CopyOnWriteArrayList<String>();

    private static final GoogleAnalytics instance = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(trackingId);
        trackers.add(tracker);
        return tracker;
    }

    public void reportActivityStart(Activity activity) {
        reports.add("start " + activity.getClass().getName());
    }

    public void reportActivityStop(Activity activity) {
        reports.add("stop " + activity.getClass().getName());
    }
}
