/*
 * Keeps one InterstitialPlacement named fullscreenAd in a static field. Call init before initAd,
 * and initAd before show, because each call uses what the earlier one made.
 */
package app.ads.banner;

import android.app.Activity;

import app.shield.AdConfig;

/**
 * Full-screen interstitial for its own placement id.
 */
public class FullscreenAd {
    public static InterstitialPlacement placement;

    public static void init(Activity ac) {
        placement = new InterstitialPlacement(ac, "fullscreenAd");
    }

    public static void initAd() {
        placement.initAd(AdConfig.fullscreenPlacementId);
    }

    public static void show() {
        placement.show();
    }
}
