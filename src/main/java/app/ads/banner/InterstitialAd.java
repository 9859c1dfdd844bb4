/*
 * Works as FullscreenAd does, but with the name interstitialAd and interstitialPlacementId. The
 * name keys this placement's ecpm total in TLSDK and tags its log lines, so it must differ from
 * FullscreenAd's.
 */
package app.ads.banner;

import android.app.Activity;

import app.shield.AdConfig;

/**
 * Interstitial for its own placement id.
 */
public class InterstitialAd {
    public static InterstitialPlacement placement;

    public static void init(Activity ac) {
        placement = new InterstitialPlacement(ac, "interstitialAd");
    }

    public static void initAd() {
        placement.initAd(AdConfig.interstitialPlacementId);
    }

    public static void show() {
        placement.show();
    }
}
