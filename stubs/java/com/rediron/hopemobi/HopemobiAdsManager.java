// Stand-in for the rediron Hopemobi ads manager: each slot loads when prepared; no network.
package com.rediron.hopemobi;

import android.app.Activity;

import com.rediron.game.ads.AdUnit;

public class HopemobiAdsManager {
    public final AdUnit kInterstitial = new AdUnit("hopemobi.interstitial");
    public final AdUnit kNotificationAds = new AdUnit("hopemobi.notification");
    public final AdUnit kNativeAds = new AdUnit("hopemobi.native");
    public final AdUnit kDesktopAds = new AdUnit("hopemobi.desktop");
    public final AdUnit kPopupAds = new AdUnit("hopemobi.popup");

    public HopemobiAdsManager(Activity activity) {
    }

    public void prepareInterstitial(int placementId) {
        kInterstitial.load(null);
    }

    public void prepareNotification(int placementId) {
        kNotificationAds.load(null);
    }

    public void prepareNativeAds(int placementId) {
        kNativeAds.load(null);
    }

    public void prepareDesktopAds(int placementId) {
        kDesktopAds.load(null);
    }

    public void preparePopupAds(int placementId) {
        kPopupAds.load(null);
    }
}
