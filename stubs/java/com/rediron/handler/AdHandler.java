// Stand-in for the rediron ad SDK's callback interface.
package com.rediron.handler;

public interface AdHandler {
    void onReceiveAd();

    void onFailedToReceiveAd();

    void onFinishAd();
}
