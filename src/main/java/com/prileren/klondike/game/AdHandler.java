package com.prileren.klondike.game;

public class AdHandler
{
    /**
     * Single shared instance; every callback here does nothing.
     */
    public static final AdHandler kInstance = new AdHandler();

    // Called when an ad has been successfully loaded.
    public void onApplovinAdReceived()
    {
    }
    // Called when an ad fails to load.
    public void onApplovinAdLoadFailed()
    {
    }
    public void onRewardVideoFinished()
    {
    }

}
