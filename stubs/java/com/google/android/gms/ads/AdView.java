// Stand-in for the Google Mobile Ads banner view: a View inflated from XML that loads at once (no network) and draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdView extends View {
    /** The view id of every banner load request, in order. */
    public static final List<Integer> requests = new CopyOnWriteArrayList<Integer>();

    private volatile AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The load completes on the main looper, so a listener set right after this call hears it.
     */
    public void loadAd(AdRequest request) {
        requests.add(getId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener l = listener;
                if (l != null) {
                    l.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void pause() {
        // No refresh timer runs, so there is nothing to pause.
    }

    public void resume() {
    }

    /** A destroyed banner tells no one of a load still pending. */
    public void destroy() {
        listener = null;
    }
}
