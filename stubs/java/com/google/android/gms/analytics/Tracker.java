// Stand-in for the Google Analytics tracker: keeps its tracking id and the settings it is given; no network.
package com.google.android.gms.analytics;

public class Tracker {
    public final String trackingId;
    public volatile boolean advertisingIdCollection;
    public volatile boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }
}
