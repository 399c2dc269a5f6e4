// Stand-in for the rediron StartApp ads manager: each slot loads when prepared; no network.
package com.rediron.startapp;

import android.app.Activity;

import com.rediron.game.ads.AdUnit;

public class StartAppAdManager {
    public final AdUnit BannerAd = new AdUnit("startapp.banner");
    public final AdUnit IntersitialAd = new AdUnit("startapp.interstitial");
    public final AdUnit NativeAd = new AdUnit("startapp.native");
    /** Nothing prepares it, so it is never received. */
    public final AdUnit RewardedAd = new AdUnit("startapp.rewarded");

    public StartAppAdManager(Activity activity, String appId) {
    }

    public void prepareBanner() {
        BannerAd.load(null);
    }

    public void prepareInterstitial() {
        IntersitialAd.load(null);
    }

    public void prepareNative() {
        NativeAd.load(null);
    }
}
