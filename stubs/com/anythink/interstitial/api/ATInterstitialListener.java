// Stand-in for the ad SDK's interstitial callbacks.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Declares only the load, show and close callbacks; the ad SDK's real listener also has click and
 * video callbacks.
 */
public interface ATInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdShow(ATAdInfo entity);

    void onInterstitialAdClose(ATAdInfo entity);
}
