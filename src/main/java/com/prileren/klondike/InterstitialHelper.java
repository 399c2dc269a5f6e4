/*
 * Manages three interstitial ad sources for the activity: two Google Mobile Ads interstitials (mAd
 * and mAd2) and a Facebook Audience Network interstitial. The constructor creates each source and
 * starts its first load. show() and showOnLoaded() pick the first loaded source in the order mAd2,
 * Facebook, mAd. If no ad is ready yet, showOnLoaded() sets a deadline that every source's load
 * callback checks, so whichever source loads before the deadline is shown. Close callbacks reload
 * sources, and the first load of each source reports its duration through activity.logEvent.
 */
package com.prileren.klondike;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterstitialHelper {

	/**
	 * Tried last by show(); it is the only source whose load failure is tracked and retried from
	 * show().
	 */
	private com.google.android.gms.ads.InterstitialAd mAd;
	/**
	 * Tried first by show() and showOnLoaded(); every close callback of the three sources reloads
	 * it.
	 */
	private com.google.android.gms.ads.InterstitialAd mAd2;
	private InterstitialAd facebook_interstitialAd;
	private KlondikeActivity activity;
	/**
	 * A single request is built once and reused for every Google load call.
	 */
	private AdRequest adRequest = new AdRequest.Builder().build();
	/**
	 * Set only by mAd's failure callback and cleared by load(), so show() retries mAd only after a
	 * failed load.
	 */
	private boolean failed;
	/**
	 * Wall-clock deadline in milliseconds for a deferred show; zero means no deferred show is
	 * pending, and all three sources share it.
	 */
	private long showOnLoadedBefore;
	private boolean showOnLoadedCanceled;

	/**
	 * elapsedRealtime values taken when each source's first load starts; zero means that first
	 * load has already been reported.
	 */
	private long firstLoadStartTime;
	private long firstLoadStartTime2;
	private long firstLoadStartTime3;

	/**
	 * The sources are created in the order mAd2, Facebook, mAd, so their first loads also start in
	 * that order.
	 */
	public InterstitialHelper(KlondikeActivity activity) {
		this.activity = activity;
		create2();
		createFbAd();
		create();
	}

	private void create() {
		// Below this API level mAd stays null, and the null checks elsewhere treat the source as
		// absent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			mAd = new com.google.android.gms.ads.InterstitialAd(activity);
			mAd.setAdUnitId(activity.getText(R.string.interstitial_ad_unit_id).toString());
			mAd.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {
					activity.onInterstitialOpened();
				}
				
				@Override
				public void onAdClosed() {
					// Closing mAd reloads all three sources, not just itself.
					load2();
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						if(facebook_interstitialAd != null){
							facebook_interstitialAd.loadAd();
						}
					}
					load();
				}
				
				@Override
				public void onAdLoaded() {
					// The deferred-show check runs before timing and the activity callback, so a
					// pending showOnLoaded request is served by this load.
					checkShowOnLoaded();
					firstLoadEnd();
					Log.e("Ads", "Load1 is loaded!");
					activity.onInterstitialLoaded();
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					failed = true;
					firstLoadFailed();
					Log.e("Ads", "Load1 is failed!");
					activity.logEvent("ad", "interstitial_error_code", String.valueOf(errorCode));
				}
			});
			firstLoadBegin();
			load();
		}
	}

	private void load() {
		Log.e("Ads", "Load1 call load1");
		if (mAd != null) {
			failed = false;
			mAd.loadAd(adRequest);
		}
	}
	
	private void create2() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			mAd2 = new com.google.android.gms.ads.InterstitialAd(activity);
			mAd2.setAdUnitId(activity.getText(R.string.interstitial_ad_unit_id_2).toString());
			mAd2.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {
					activity.onInterstitialOpened();
				}
				
				@Override
				public void onAdClosed() {
					// Closing mAd2 reloads only mAd2.
					load2();
				}
				
				@Override
				public void onAdLoaded() {
					checkShowOnLoaded2();
					firstLoadEnd2();
					activity.onInterstitialLoaded();
					Log.e("Ads", "Load2 is loaded!");
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					firstLoadFailed2();
					Log.e("Ads", "Load2 is failed!");
					activity.logEvent("ad", "interstitial_error_code_2", String.valueOf(errorCode));
				}
			});
			firstLoadBegin2();
			load2();
		}
	}
	
	private void createFbAd(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			facebook_interstitialAd = new InterstitialAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID");
			facebook_interstitialAd.setAdListener(new InterstitialAdListener(){

				@Override
				public void onError(Ad ad, AdError error) {
					firstLoadFailed3();
					Log.e("Ads", "LoadFbAd is failed!");
					activity.logEvent("ad", "interstitial_error_code_3", String.valueOf(error.getErrorCode()));
				}

				@Override
				public void onAdLoaded(Ad ad) {
					checkShowOnLoaded3();
					firstLoadEnd3();
					activity.onInterstitialLoaded();
					Log.e("Ads", "FacebookAd is loaded!");
				}

				@Override
				public void onAdClicked(Ad ad) {
				}

				@Override
				public void onLoggingImpression(Ad ad) {
				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					Log.e("Ads", "FaceBookAd dismiss!");
					// Dismissing the Facebook ad reloads mAd2 and Facebook but leaves mAd alone.
					if(mAd2 != null ) {
						mAd2.loadAd(adRequest);
					}
					facebook_interstitialAd.loadAd();
				}
				
			});
			firstLoadBegin3();
			facebook_interstitialAd.loadAd();
		}
	}

	private void load2() {
		Log.e("Ads", "Load2 call load2");
		if (mAd2!= null) {
			mAd2.loadAd(adRequest);
		}
	}

	/**
	 * If no source is loaded and mAd is still loading, only a "loading" event is logged. When mAd
	 * is null, nothing is shown and nothing is logged.
	 */
	public void show() {
		if (mAd2 != null && mAd2.isLoaded()) {
			mAd2.show();
			clearShowOnLoaded();
			activity.logEvent("ad", "show_interstitial", "ok_2");
		} else if(facebook_interstitialAd != null && facebook_interstitialAd.isAdLoaded()) {
			facebook_interstitialAd.show();
			clearShowOnLoaded();
			activity.logEvent("ad", "show_interstitial", "ok_3");
		} else if (mAd != null) {
			if (mAd.isLoaded()) {
				mAd.show();
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial", "ok");
			} else if (failed) {
				activity.logEvent("ad", "show_interstitial", "load_failed");
				load();
			} else {
				activity.logEvent("ad", "show_interstitial", "loading");
			}
		}
	}

	/**
	 * A deferred show is set up only when mAd exists and is unloaded. If mAd is null and nothing
	 * is ready, the call does nothing.
	 */
	public void showOnLoaded(long delay) {
		if (mAd2 != null && mAd2.isLoaded()) {
			mAd2.show();
			clearShowOnLoaded();
			activity.logEvent("ad", "show_interstitial_on_loaded", "immediate_2");
		} else if(facebook_interstitialAd != null && facebook_interstitialAd.isAdLoaded()) {
			facebook_interstitialAd.show();
			clearShowOnLoaded();
			activity.logEvent("ad", "show_interstitial_on_loaded", "immediate_facebook_2");
		} else if (mAd != null) {
			if (mAd.isLoaded()) {
				mAd.show();
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "immediate");
			} else {
				setupShowOnLoaded(delay);
			}
		}
	}

	/**
	 * Only sets a flag; the deadline stays in place until the next load callback or a successful
	 * show clears it.
	 */
	public void cancelShowOnLoaded() {
		showOnLoadedCanceled = true;
	}

	private void setupShowOnLoaded(long delay) {
		// For example, with delay 3000, a load callback 2 s later shows the ad, while one 4 s
		// later logs a timeout and shows nothing.
		showOnLoadedBefore = System.currentTimeMillis() + delay;
		showOnLoadedCanceled = false;
	}

	private void clearShowOnLoaded() {
		showOnLoadedBefore = 0L;
		showOnLoadedCanceled = false;
	}

	/**
	 * Checked in order: expired deadline, then cancellation, then show. A canceled request that
	 * has also expired is logged as a timeout.
	 */
	private void checkShowOnLoaded() {
		if (showOnLoadedBefore != 0) {
			if (System.currentTimeMillis() > showOnLoadedBefore) {
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "timeout");
			} else if (showOnLoadedCanceled) {
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "canceled");
			} else {
				// Only reached from mAd's own load callback, so mAd is non-null here.
				mAd.show();
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "deferred");
			}
		}
	}
	
	private void checkShowOnLoaded2() {
		if (showOnLoadedBefore != 0) {
			if (System.currentTimeMillis() > showOnLoadedBefore) {
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "timeout_2");
			} else if (showOnLoadedCanceled) {
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "canceled_2");
			} else {
				mAd2.show();
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "deferred_2");
			}
		}
	}

	private void checkShowOnLoaded3() {
		if (showOnLoadedBefore != 0) {
			if (System.currentTimeMillis() > showOnLoadedBefore) {
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "timeout_3");
			} else if (showOnLoadedCanceled) {
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "canceled_3");
			} else {
				// Unlike the Google variants, this one checks for null before showing, but it
				// still logs "deferred_3" either way.
				if(facebook_interstitialAd != null ) {
					facebook_interstitialAd.show();
				}
				clearShowOnLoaded();
				activity.logEvent("ad", "show_interstitial_on_loaded", "deferred_3");
			}
		}
	}

	private void firstLoadBegin() {
		firstLoadStartTime = SystemClock.elapsedRealtime();
	}

	private void firstLoadEnd() {
		if (firstLoadStartTime != 0) {
			// Uses elapsedRealtime, so wall-clock changes during the load do not skew the
			// measurement.
			long loadTime = SystemClock.elapsedRealtime() - firstLoadStartTime;
			// Resetting to zero means only the first load is reported. Loads started later by
			// close callbacks leave this at zero.
			firstLoadStartTime = 0;
			// seconds, rounded up to the next half second
			double loadTimeRounded = (double)((loadTime + 499L) / 500L) / 2;
			// For example, 1200 ms gives (1200+499)/500 = 3, then 3/2 = 1.5, logged as "1.5s".
			activity.logEvent("ad", "interstitial_load_time", loadTimeRounded + "s");
		}
	}

	private void firstLoadFailed() {
		// A failed first load ends the timing, so a later successful reload is not reported as a
		// first-load time.
		if (firstLoadStartTime != 0) {
			firstLoadStartTime = 0;
			activity.logEvent("ad", "interstitial_load_time", "failed");
		}
	}
	
	private void firstLoadBegin2() {
		firstLoadStartTime2 = SystemClock.elapsedRealtime();
	}

	private void firstLoadEnd2() {
		if (firstLoadStartTime2 != 0) {
			long loadTime = SystemClock.elapsedRealtime() - firstLoadStartTime2;
			firstLoadStartTime2 = 0;
			// Same half-second rounding: 700 ms gives 1199/500 = 2, then 2/2 = 1.0.
			double loadTimeRounded = (double)((loadTime + 499) / 500) / 2;
			activity.logEvent("ad", "interstitial_load_time_2", loadTimeRounded + "s");
		}
	}

	private void firstLoadFailed2() {
		if (firstLoadStartTime2 != 0) {
			firstLoadStartTime2 = 0;
			activity.logEvent("ad", "interstitial_load_time_2", "failed");
		}
	}

	private void firstLoadBegin3() {
		firstLoadStartTime3 = SystemClock.elapsedRealtime();
	}

	private void firstLoadEnd3() {
		if (firstLoadStartTime3 != 0) {
			long loadTime = SystemClock.elapsedRealtime() - firstLoadStartTime3;
			firstLoadStartTime3 = 0;
			// The same rounding is used for the Facebook source, so all three load times are
			// logged on the same scale.
			double loadTimeRounded = (double)((loadTime + 499) / 500) / 2;
			activity.logEvent("ad", "interstitial_load_time_3", loadTimeRounded + "s");
		}
	}

	private void firstLoadFailed3() {
		if (firstLoadStartTime3 != 0) {
			firstLoadStartTime3 = 0;
			activity.logEvent("ad", "interstitial_load_time_3", "failed");
		}
	}

	/**
	 * Only the Facebook ad is destroyed here. The Google interstitial objects are left as they
	 * are.
	 */
	public void destroyInterstitial() {
		if(facebook_interstitialAd != null ) {
			facebook_interstitialAd.destroy();
		}
	}
}
