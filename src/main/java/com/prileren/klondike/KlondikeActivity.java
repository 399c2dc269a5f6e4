/*
 * Hosts the libGDX Klondike game on Android and supplies the KlondikeContext services the game
 * asks for: settings, statistics, high scores, session data, battery state, a saved-state file,
 * ads, rating and event logging. onCreate builds these helpers before initialize starts the game,
 * so they are already set when the game first reaches them. Requests that touch views or SDKs
 * become Handler messages and run on the thread that built the activity. Work that touches the
 * game is posted back to the libGDX thread with Gdx.app.postRunnable. Lifecycle methods come in
 * pairs: the battery receiver and banners follow resume and pause, while analytics and
 * notifications follow start and stop.
 */
package com.prileren.klondike;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.rediron.game.chartboost.ChartBoostAdManager;
import com.prileren.klondike.game.AdActivity;
import com.prileren.klondike.game.AppUpdateManager;
import com.prileren.klondike.game.RewardAdHandler;
import com.xiaoluo.updatelib.UpdateManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KlondikeActivity extends AdActivity implements KlondikeContext, Handler.Callback {
    /**
     * Name of the single save file under the app's private files directory; createStateFile turns
     * it into stateFile.
     */
    private static final String STATE_FILE_NAME = "state.dat";

    /**
     * Message codes for mHandler; each public request method sends one of these, and handleMessage
     * maps it back to its handle method.
     */
    private static final int SHOW_BANNER = 0;
    private static final int HIDE_BANNER = 1;
    private static final int SHOW_INTERSTITIAL = 2;
    private static final int RATE = 3;
    private static final int LOG_EVENT_1 = 4;
    private static final int LOG_EVENT_2 = 5;
    private static final int SHOW_INTERSTITIAL_ON_LOADED = 6;
    private static final int CANCEL_INTERSTITIAL_ON_LOADED = 7;

    /**
     * Built during construction, so it is tied to the main thread's looper; messages sent from the
     * game thread are handled there.
     */
    private final Handler mHandler = new Handler(this);

    private AndroidSettings settings;

    private BroadcastReceiver batteryChangedReceiver;
    /**
     * Written by the battery receiver and read through the getters; volatile so a read from
     * another thread sees the latest write without locking.
     */
    private volatile float batteryLevel;
    private volatile boolean batteryCharging;

    private AndroidDailyChallenge dailyChallenge;

    private AndroidStatistics statistics;

    private AndroidHighScores highScores;

    private AndroidMisc misc;

    private AndroidSession session;

    private KlondikeGame game;

    /**
     * Set once in createStateFile; loadState, saveState and deleteState all act on this one file.
     */
    private File stateFile;

    /**
     * Container inflated from the banner layout; showBanner and hideBanner toggle only this view,
     * while the two AdViews inside decide between themselves which one is visible.
     */
    private View mBannerView;
    private AdView mAdView;
    private AdView mAdView2;

    private InterstitialHelper interstitialHelper;

    private FlurryHelper flurryHelper;

    /**
     * Held so the anonymous update Runnable can pass the activity to the update library.
     */
    private Activity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies the full-screen flags and installs the listener that restores them before any
        // other setup runs.
        initImmersiveMode();
        super.onCreate(savedInstanceState);
        setLogLevel(LOG_DEBUG);
        currentActivity = this;

        createFlurryHelper();
        createGoogleAnalytics();
        initFacebookSdk();

        createSettings();
        createBatteryChangedReceiver();
        createDailyChallenge();
        createStatistics();
        createHighScores();
        createMisc();
        createSession();
        createStateFile();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Requests the GL 1.x renderer and leaves the accelerometer and compass off.
        config.useGL20 = false;
        config.useAccelerometer = false;
        config.useCompass = false;

        game = new KlondikeGame(this);
        // Starts libGDX with the game; after this, Gdx.app exists for the postRunnable calls used
        // elsewhere.
        initialize(game, config);

        prepareAds();
        // Created after initialize so that addContentView lays the banner over the game's view
        // instead of being replaced by it.
        createBanner();
        createInterstitial();
        prepareAds();

        updateApplication();
    }

    /**
     * Initialises the update library, then asks AppUpdateManager to check for a newer build; when
     * the callback reports a download URL, the update dialog is started on the UI thread, because
     * the callback may arrive on another thread.
     */
    private void updateApplication() {
        UpdateManager manager = UpdateManager.getInstance();
        manager.init(this).initBugly(this, "YOUR_BUGLY_APP_ID");
        AppUpdateManager appUpdateManager = new AppUpdateManager(getApplicationContext());
        appUpdateManager.updateApplication(new AppUpdateManager.UpdateCallback() {
            @Override
            public void update(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateManager manager = UpdateManager.getInstance();
                        manager.init(currentActivity).downloadUrl(url).lastestVerCode(10).isForce(true).update();
                    }
                });
            }
        });
    }

    /**
     * Has each ad network field inherited from AdActivity preload its formats, and builds a new
     * ChartBoostAdManager whose interstitial reports to a fresh RewardAdHandler.
     */
    private void prepareAds() {
        m_JinghaiAds.prepareInterstitial(146824);
        m_JinghaiAds.prepareNotification(146825);
        m_JinghaiAds.prepareNativeAds(146826);
        m_JinghaiAds.prepareDesktopAds(147827);
        m_JinghaiAds.preparePopupAds(147828);

        m_StartAppAds.prepareBanner();
        m_StartAppAds.prepareInterstitial();
        m_StartAppAds.prepareNative();

        RewardAdHandler rewardAdHandler = new RewardAdHandler();
        m_ChartboostAd = new ChartBoostAdManager(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        m_ChartboostAd.prepareInterstitialAd(rewardAdHandler);
    }

    @Override
    protected void onStart() {
        super.onStart();
        flurryHelper.onStart();
        startGoogleAnalytics();
        // Pending notifications are cleared while the game is visible; onStop schedules them
        // again.
        NotificationHelper.cancelAll(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flurryHelper.onResume();
        resumeBanner();
        registerBatteryChangedReceiver();
    }

    @Override
    protected void onPause() {
        // Undoes onResume in reverse order; the receiver must be unregistered here because it is
        // registered again on every resume.
        unregisterBatteryChangedReceiver();
        pauseBanner();
        flurryHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        NotificationHelper.scheduleAll(this);
        stopGoogleAnalytics();
        flurryHelper.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Managed graphics caches are released before the activity is torn down.
        graphics.clearManagedCaches();
        destroyBanner();
        destroyInterstitial();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        flurryHelper.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies immersive flags after focus returns, for example after a dialog or the
        // notification shade has taken it.
        if (hasFocus) {
            enterImmersiveMode();
        }
    }

    /**
     * Does not call super, so Back does not finish the activity; the key goes to the active stage
     * on the libGDX thread and is ignored while the game is loading.
     */
    @Override
    public void onBackPressed() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (!game.isLoading()) {
                    game.getActiveStage().keyUp(Keys.BACK);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void initImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View.OnSystemUiVisibilityChangeListener onSystemUiVisibilityChangeListener = new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Only reacts when the system has cleared FULLSCREEN, such as when the user
                    // swipes the bars in, and then hides them again.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        enterImmersiveMode();
                    }
                }
            };
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(onSystemUiVisibilityChangeListener);
            enterImmersiveMode();
        }
    }

    @SuppressLint("NewApi")
    private void enterImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The LAYOUT flags keep the game laid out as if the bars were hidden, so it does not
            // resize when they appear; IMMERSIVE_STICKY lets a swipe show the bars briefly before
            // they hide again.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    private void createSettings() {
        settings = new AndroidSettings(this);
    }

    @Override
    public float getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public boolean isBatteryCharging() {
        return batteryCharging;
    }

    private void createBatteryChangedReceiver() {
        batteryChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing level or scale defaults to 100; for example, level 45 on scale 100
                // gives 0.45.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                batteryLevel = (float)level/scale;
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                // Counts as charging while charging, or when full and still plugged in; full but
                // unplugged counts as not charging.
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    batteryCharging = true;
                } else if (status == BatteryManager.BATTERY_STATUS_FULL && plugged != 0) {
                    batteryCharging = true;
                } else {
                    batteryCharging = false;
                }
            }
        };
    }

    private void registerBatteryChangedReceiver() {
        // Battery broadcasts are sticky, so registering delivers the current state at once, and
        // the fields are fresh after each resume.
        registerReceiver(batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void unregisterBatteryChangedReceiver() {
        // unregisterReceiver throws if the receiver is not registered, so calls must pair with
        // registerBatteryChangedReceiver.
        unregisterReceiver(batteryChangedReceiver);
    }

    @Override
    public DailyChallenge getDailyChallenge() {
        return dailyChallenge;
    }

    private void createDailyChallenge() {
        dailyChallenge = new AndroidDailyChallenge(this);
    }

    @Override
    public Statistics getStatistics() {
        return statistics;
    }

    private void createStatistics() {
        statistics = new AndroidStatistics(this);
    }

    @Override
    public HighScores getHighScores() {
        return highScores;
    }

    private void createHighScores() {
        highScores = new AndroidHighScores(this);
    }

    @Override
    public Misc getMisc() {
        return misc;
    }

    private void createMisc() {
        misc = new AndroidMisc(this);
    }

    @Override
    public Session getSession() {
        return session;
    }

    private void createSession() {
        session = new AndroidSession(this);
    }

    @Override
    public InputStream loadState() throws IOException {
        // Returns null when no save exists; otherwise the caller owns the buffered stream and must
        // close it.
        return stateFile.exists() ? new BufferedInputStream(new FileInputStream(stateFile)) : null;
    }

    @Override
    public OutputStream saveState() throws IOException {
        // FileOutputStream truncates any previous save, so a failed write can leave the file
        // partly written.
        return new BufferedOutputStream(new FileOutputStream(stateFile));
    }

    @Override
    public void deleteState() {
        if (stateFile.exists()) {
            // The result of delete is not checked.
            stateFile.delete();
        }
    }

    private void createStateFile() {
        stateFile = new File(getFilesDir(), STATE_FILE_NAME);
    }

    @Override
    public void showBanner() {
        super.showBanner();
        // Showing the container happens on the handler's thread, because game calls may come from
        // the libGDX thread.
        mHandler.sendEmptyMessage(SHOW_BANNER);
    }

    @Override
    public void hideBanner() {
        mHandler.sendEmptyMessage(HIDE_BANNER);
    }

    @Override
    public void showInterstitial() {
        super.showInterstitial();
    }

    @Override
    public void showExit() {
        super.showExitAds();
    }

    @Override
    public void showNative() {
        super.showNativeAds();
    }

    @Override
    public void showInterstitial(long timeout) {
        super.showInterstitial();
    }

    @Override
    public void showInterstitialOnLoaded(long timeout) {
        // The timeout travels in arg1 as an int, so 5000L arrives as 5000, and values above
        // Integer.MAX_VALUE wrap.
        mHandler.obtainMessage(SHOW_INTERSTITIAL_ON_LOADED, (int) timeout, 0).sendToTarget();
    }

    @Override
    public void showInterstitialOnLoaded(long delay, long timeout) {
        // Delayed messages stay queued until they fire; cancelInterstitialOnLoaded removes any
        // still pending.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(SHOW_INTERSTITIAL_ON_LOADED, (int) timeout, 0), delay);
    }

    @Override
    public void cancelInterstitialOnLoaded() {
        mHandler.sendEmptyMessage(CANCEL_INTERSTITIAL_ON_LOADED);
    }

    @Override
    public void rate() {
        mHandler.sendEmptyMessage(RATE);
    }

    @Override
    public void logEvent(String name) {
        mHandler.obtainMessage(LOG_EVENT_1, name).sendToTarget();
    }

    @Override
    public void logEvent(String name, String paramName, String paramValue) {
        // Packed in name, paramName, paramValue order; handleLogEvent2 unpacks by the same
        // indexes.
        mHandler.obtainMessage(LOG_EVENT_2, new String []{name, paramName, paramValue}).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main looper; codes without a case are ignored.
        switch (msg.what) {
            case SHOW_BANNER:
                handleShowBanner();
                break;
            case HIDE_BANNER:
                handleHideBanner();
                break;
            case SHOW_INTERSTITIAL:
                showNativeAds();
                break;
            case SHOW_INTERSTITIAL_ON_LOADED:
                handleShowInterstitialOnLoaded(msg);
                break;
            case CANCEL_INTERSTITIAL_ON_LOADED:
                handleCancelInterstitialOnLoaded();
                break;
            case RATE:
                handleRate();
                break;
            case LOG_EVENT_1:
                handleLogEvent1(msg);
                break;
            case LOG_EVENT_2:
                handleLogEvent2(msg);
                break;
        }

        return false;
    }

    /**
     * One shared request, reused by both AdViews for their first load and for the reload after
     * banner 1 closes.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    @SuppressLint("NewApi")
    private void createBanner() {
        // Below Gingerbread no banner views exist, so the fields stay null and the pause, resume,
        // destroy and show methods check for null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mBannerView = LayoutInflater.from(this).inflate(R.layout.banner_admob, null);
            mAdView = (AdView) mBannerView.findViewById(R.id.adView);
            mAdView2 = (AdView) mBannerView.findViewById(R.id.adView2);

            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("Ads", "Banner1 is loaded!");
                    // Banner 1 appears only while banner 2 is not shown, so banner 2 wins whenever
                    // both have loaded.
                    if (mAdView2 != null && mAdView2.getVisibility() != View.VISIBLE) {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (mAdView2 != null) {
                        // Closing banner 1 triggers a reload of banner 2, which takes over its
                        // slot when that load succeeds.
                        mAdView2.loadAd(adRequest);
                    }
                }
            });

            mAdView2.loadAd(adRequest);
            mAdView2.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("Ads", "Banner2 is loaded!");
                    // Banner 2 takes over and hides banner 1, whichever of the two finished
                    // loading first.
                    mAdView2.setVisibility(View.VISIBLE);
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });

            // Everything starts hidden; the container fills the parent and sits over the game
            // until showBanner reveals it.
            mBannerView.setVisibility(View.GONE);
            mAdView.setVisibility(View.GONE);
            mAdView2.setVisibility(View.GONE);
            addContentView(mBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @SuppressLint("NewApi")
    private void pauseBanner() {
        if (mAdView != null) {
            mAdView.pause();
        }

        if (mAdView2 != null) {
            mAdView2.pause();
        }
    }

    @SuppressLint("NewApi")
    private void resumeBanner() {
        if (mAdView != null) {
            mAdView.resume();
        }

        if (mAdView2 != null) {
            mAdView2.resume();
        }
    }

    @SuppressLint("NewApi")
    private void destroyBanner() {
        if (mAdView != null) {
            mAdView.destroy();
        }

        if (mAdView2 != null) {
            mAdView2.destroy();
        }
    }

    private void destroyInterstitial() {
        if (interstitialHelper != null) {
            interstitialHelper.destroyInterstitial();
        }
    }

    private void handleShowBanner() {
        if (mBannerView != null) {
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    private void handleHideBanner() {
        if (mBannerView != null) {
            mBannerView.setVisibility(View.GONE);
        }
    }

    private void createInterstitial() {
        interstitialHelper = new InterstitialHelper(this);
    }

    private void handleShowInterstitial() {
        interstitialHelper.show();
    }

    private void handleShowInterstitialOnLoaded(Message msg) {
        // Widens the int from arg1 back to the long that InterstitialHelper expects.
        long timeout = msg.arg1;
        interstitialHelper.showOnLoaded(timeout);
    }

    private void handleCancelInterstitialOnLoaded() {
        // Drops SHOW requests still waiting in the queue before cancelling any request the helper
        // already holds, so a delayed request cannot fire after the cancel.
        mHandler.removeMessages(SHOW_INTERSTITIAL_ON_LOADED);
        interstitialHelper.cancelShowOnLoaded();
    }

    /**
     * Package-private hook; moves to the libGDX thread, because game state must only change there.
     */
    void onInterstitialLoaded() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.endLoad();
            }
        });
    }

    void onInterstitialOpened() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Skipped while the game is loading, when there is no stage whose animation should
                // be hidden.
                if (!game.isLoading()) {
                    game.getKlondikeStage().hideWinAnimation();
                }
            }
        });
    }

    private void handleRate() {
        // Opens this app's own store page, built from the running package name.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    private void createFlurryHelper() {
        flurryHelper = new FlurryHelper(this);
        // Created first in onCreate, because the lifecycle and logging methods all use
        // flurryHelper without a null check.
        flurryHelper.onCreate();
    }

    private void handleLogEvent1(Message msg) {
        // The message object is the single event name sent by logEvent(String).
        String name = (String) msg.obj;
        flurryHelper.logEvent(name);
    }

    private void handleLogEvent2(Message msg) {
        String [] params = (String []) msg.obj;
        String name = params[0];
        String paramName = params[1];
        String paramValue = params[2];
        flurryHelper.logEvent(name, paramName, paramValue);
    }

    @SuppressLint("NewApi")
    private void createGoogleAnalytics() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // The tracking ID comes from string resources; the tracker collects advertising IDs
            // and reports activity start and stop on its own.
            Tracker tracker = analytics.newTracker(getText(R.string.google_analytics_tracking_id).toString());
            tracker.enableAdvertisingIdCollection(true);
            tracker.enableAutoActivityTracking(true);
        }
    }

    @SuppressLint("NewApi")
    private void startGoogleAnalytics() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Paired with stopGoogleAnalytics in onStop, so each visible period is reported once.
            GoogleAnalytics.getInstance(this).reportActivityStart(this);
        }
    }

    @SuppressLint("NewApi")
    private void stopGoogleAnalytics() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            GoogleAnalytics.getInstance(this).reportActivityStop(this);
        }
    }

    @SuppressLint("NewApi")
    private void initFacebookSdk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Initialises with the application context, so the SDK does not hold on to the
            // activity.
            FacebookSdk.sdkInitialize(this.getApplicationContext());
            AppEventsLogger.activateApp(this);
        }
    }
}
