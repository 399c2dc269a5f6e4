// Stand-in for the Facebook Audience Network interstitial: loads at once (no network), records requests and shows, draws nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterstitialAd implements Ad {
    /** The placement id of every load request and of every show, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<String>();
    public static final List<String> shows = new CopyOnWriteArrayList<String>();

    private final String placementId;
    private volatile InterstitialAdListener listener;
    private volatile boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        requests.add(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                InterstitialAdListener l = listener;
                if (l != null) {
                    l.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        shows.add(placementId);
        return true;
    }

    /** A destroyed ad tells no one of a load still pending. */
    public void destroy() {
        listener = null;
    }
}
