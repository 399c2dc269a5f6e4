// Stand-in for the rediron Chartboost ads manager: the interstitial loads when prepared; no network.
package com.rediron.game.chartboost;

import android.app.Activity;

import com.rediron.game.ads.AdUnit;
import com.rediron.handler.AdHandler;

public class ChartBoostAdManager {
    public final AdUnit IntersitialAd = new AdUnit("chartboost.interstitial");

    public ChartBoostAdManager(Activity activity, String appId, String appSignature) {
    }

    public void prepareInterstitialAd(AdHandler handler) {
        IntersitialAd.load(handler);
    }

    // No session or refresh runs without a network, so the lifecycle calls have nothing to do.
    public void startChartBoost() {
    }

    public void pauseChartBoost() {
    }

    public void resumeChartBoost() {
    }

    public void stopChartBoost() {
    }

    public void destroyChartboost() {
    }

    /** Back closes a showing interstitial. */
    public void triggerBack() {
        if (IntersitialAd.isShowing()) {
            IntersitialAd.hide();
        }
    }
}
