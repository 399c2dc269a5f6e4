// Stand-in for an ad slot of the rediron ad SDK's managers: loads at once (no network), records requests and shows, draws nothing.
package com.rediron.game.ads;

import android.os.Handler;
import android.os.Looper;

import com.rediron.handler.AdHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdUnit {
    /** Across all managers, in order: the slot name of every load request ("hopemobi.native"). */
    public static final List<String> requests = new CopyOnWriteArrayList<String>();
    /** Across all managers, in order: the slot name of every show, with ":" and the mode for show(int) ("hopemobi.native:2"). */
    public static final List<String> shows = new CopyOnWriteArrayList<String>();

    private final String name;
    private volatile boolean loaded;
    private volatile boolean showing;

    public AdUnit(String name) {
        this.name = name;
    }

    /**
     * The load completes on the main looper; then received() holds and the handler, if any, hears
     * onReceiveAd.
     */
    public void load(final AdHandler handler) {
        requests.add(name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (handler != null) {
                    handler.onReceiveAd();
                }
            }
        });
    }

    public boolean received() {
        return loaded;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean show() {
        return show(name);
    }

    public boolean show(int mode) {
        return show(name + ":" + mode);
    }

    private boolean show(String record) {
        if (!loaded) {
            return false;
        }
        shows.add(record);
        showing = true;
        return true;
    }

    public void hide() {
        showing = false;
    }
}
