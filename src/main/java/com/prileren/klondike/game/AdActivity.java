/*
 * Adds ad display calls to the libGDX Android application, trying several ad managers in a fixed
 * order. Each step shows an ad only when its received() check passes, and the chain stops at the
 * first ad that shows. onCreate builds m_JinghaiAds, m_unityAd and m_StartAppAds. m_ChartboostAd
 * is not assigned here, and the lifecycle hooks forward to it only when it is non-null. The
 * interstitial, native and exit paths first fire m_JinghaiAds popup, notification or desktop ads,
 * which run apart from the fallback chain.
 */
package com.prileren.klondike.game;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.rediron.game.ads.UnityAdAdapter;
import com.rediron.game.chartboost.ChartBoostAdManager;
import com.rediron.hopemobi.HopemobiAdsManager;
import com.rediron.startapp.StartAppAdManager;

public class AdActivity extends AndroidApplication
{

    protected HopemobiAdsManager m_JinghaiAds;
    protected ChartBoostAdManager m_ChartboostAd;
    protected UnityAdAdapter m_unityAd;
    protected StartAppAdManager m_StartAppAds;
    protected boolean mIsAdFree;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        m_JinghaiAds = new HopemobiAdsManager(this);
        // isRewardVideoReady reads this adapter, and its ad callbacks go to a RewardAdHandler.
        m_unityAd = new UnityAdAdapter(this, "1590567", new RewardAdHandler());
        m_StartAppAds = new StartAppAdManager(this, "209394839");
    }

    /**
     * Tries only the m_JinghaiAds native ad, passing 2. If that ad is not received or fails to
     * show, no banner appears and nothing else is tried.
     */
    public void showBanner()
    {
        if (m_JinghaiAds.kNativeAds.received())
        {
            if (m_JinghaiAds.kNativeAds.show(2))
            {
                return;
            }
        }
    }

    /**
     * Hides the native ad only while isShowing is true, and hides the m_StartAppAds banner
     * whenever that object exists.
     */
    public void hideBanner()
    {
        if (m_JinghaiAds.kNativeAds.isShowing())
        {
            m_JinghaiAds.kNativeAds.hide();
        }
        if (m_StartAppAds.BannerAd != null)
        {
            m_StartAppAds.BannerAd.hide();
        }
    }

    /**
     * The popup and desktop ads fire first and do not stop the chain. The chain then tries the
     * m_ChartboostAd, m_StartAppAds and m_JinghaiAds interstitials, then the m_JinghaiAds native
     * ad. If the first is not received but the second shows, the rest are skipped.
     */
    public void showInterstitial()
    {
        showPopupAds();
        showDesktop();

        if (m_ChartboostAd.IntersitialAd.received())
        {
            if (m_ChartboostAd.IntersitialAd.show())
            {
                return;
            }
        }
        if (m_StartAppAds.IntersitialAd.received())
        {
            if (m_StartAppAds.IntersitialAd.show())
            {
                return;
            }
        }
        if (m_JinghaiAds.kInterstitial.received())
        {
            if (m_JinghaiAds.kInterstitial.show())
            {
                return;
            }
        }
        if (m_JinghaiAds.kNativeAds.received())
        {
            if (m_JinghaiAds.kNativeAds.show())
            {
                return;
            }
        }
    }

    public void hideInterstitial()
    {
        if (m_JinghaiAds.kInterstitial != null)
        {
            m_JinghaiAds.kInterstitial.hide();
        }

        if (m_StartAppAds.IntersitialAd != null)
        {
            m_StartAppAds.IntersitialAd.hide();
        }

        if (m_ChartboostAd.IntersitialAd != null)
        {
            m_ChartboostAd.IntersitialAd.hide();
        }
    }


    /**
     * Tries the m_JinghaiAds native ad, then the m_StartAppAds native ad, and last the
     * m_StartAppAds interstitial, whose show result is ignored.
     */
    public void showNativeAds()
    {
        showNotification();
        showDesktop();

        if (m_JinghaiAds.kNativeAds.received())
        {
            if (m_JinghaiAds.kNativeAds.show())
            {
                return;
            }
        }

        if (m_StartAppAds.NativeAd.received())
        {
            if (m_StartAppAds.NativeAd.show())
                return;
        }
        if(m_StartAppAds.IntersitialAd.received())
            m_StartAppAds.IntersitialAd.show();
    }

    public void showRewardedVideo()
    {
        ShowRewardedVideo();
    }

    /**
     * Reports only the m_unityAd state, even though ShowRewardedVideo tries
     * m_StartAppAds.RewardedAd first.
     */
    public boolean isRewardVideoReady()
    {
        return m_unityAd.received();
    }

    public void ShowRewardedVideo()
    {
        if (m_StartAppAds.RewardedAd.received())
        {
            if (m_StartAppAds.RewardedAd.show())
            {
                return;
            }
        }
        if (m_unityAd.received())
        {
            if (m_unityAd.show())
            {
                return;
            }
        }
    }


    /**
     * Returns true only when a native ad was shown with argument 1, first from m_JinghaiAds and
     * then from m_StartAppAds. The notification and desktop ads fired at the start do not affect
     * the result.
     */
    public boolean showExitAds()
    {
        showNotification();
        showDesktop();
        if (m_JinghaiAds.kNativeAds.received())
        {
            if (m_JinghaiAds.kNativeAds.show(1))
            {
                return true;
            }
        }
        if (m_StartAppAds.NativeAd.received())
        {
            if (m_StartAppAds.NativeAd.show(1))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Each of these three helpers shows its m_JinghaiAds ad type only when it is received, and
     * ignores the show result.
     */
    private void showNotification()
    {
        if (m_JinghaiAds.kNotificationAds.received())
            m_JinghaiAds.kNotificationAds.show();
    }

    private void showPopupAds()
    {
        if (m_JinghaiAds.kPopupAds.received())
            m_JinghaiAds.kPopupAds.show();
    }

    private void showDesktop()
    {
        if (m_JinghaiAds.kDesktopAds.received())
            m_JinghaiAds.kDesktopAds.show();
    }

    /**
     * onStart, onPause, onStop, onResume and onDestroy each call super first, then forward to
     * m_ChartboostAd only if it is non-null.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        if (m_ChartboostAd != null)
            m_ChartboostAd.startChartBoost();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (m_ChartboostAd != null)
            m_ChartboostAd.pauseChartBoost();
    }

    @Override
    protected void onStop()
    {

        super.onStop();
        if (m_ChartboostAd != null)
            m_ChartboostAd.stopChartBoost();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (m_ChartboostAd != null)
            m_ChartboostAd.resumeChartBoost();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (m_ChartboostAd != null)
            m_ChartboostAd.destroyChartboost();
    }

    /**
     * m_ChartboostAd sees the back press before the default handling runs.
     */
    @Override
    public void onBackPressed()
    {
        if (m_ChartboostAd != null)
            m_ChartboostAd.triggerBack();

        super.onBackPressed();

    }

    /**
     * For the back key this returns false and skips super.onKeyDown. Every other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return false;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }

    }

}
