/*
 * Declares the services the game needs from its host: settings, session, statistics, high-score,
 * misc and daily-challenge stores; battery state; event logging and rating; streams to load, save
 * and delete saved state; and calls to show or hide interstitial, banner, native and exit views,
 * with delay and timeout variants for interstitials.
 */
package com.prileren.klondike;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface KlondikeContext {
    Settings getSettings();

    Session getSession();

    Statistics getStatistics();

    HighScores getHighScores();

    Misc getMisc();

    DailyChallenge getDailyChallenge();

    boolean isBatteryCharging();

    float getBatteryLevel();

    void logEvent(String event);

    void logEvent(String event, String param, String value);

    void rate();

    InputStream loadState() throws IOException;

    OutputStream saveState() throws IOException;

    void deleteState();

    void showInterstitial(long delay);

    void showInterstitial();

    void showInterstitialOnLoaded(long delay);

    void showInterstitialOnLoaded(long delay, long timeout);

    void cancelInterstitialOnLoaded();

    void showBanner();

    void hideBanner();

    void showNative();

    void showExit();
}
