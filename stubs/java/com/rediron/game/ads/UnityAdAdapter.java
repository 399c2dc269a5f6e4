// Stand-in for the rediron adapter of Unity rewarded video ads: requests its ad when made; no network.
package com.rediron.game.ads;

import android.app.Activity;

import com.rediron.handler.AdHandler;

public class UnityAdAdapter extends AdUnit {
    public UnityAdAdapter(Activity activity, String gameId, AdHandler handler) {
        super("unity.rewarded");
        load(handler);
    }
}
