package com.prileren.klondike.game;

/**
 * Implements the imported ad callback interface with empty methods, so load, failure and finish
 * events are ignored.
 */
public class RewardAdHandler implements com.rediron.handler.AdHandler
{

    @Override
    public void onReceiveAd() {
    }

    @Override
    public void onFailedToReceiveAd() {
    }

    @Override
    public void onFinishAd() {
    }
}
