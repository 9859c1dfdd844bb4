/*
 * Keeps a NativePlacement named topBanner, built with closable false, so its ad gets no close mark
 * and only hide takes it from view. It loads from bannerPlacementId, the id with no position in
 * its name.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.shield.AdConfig;

/**
 * Native ad in a FrameLayout at the top of the parent: init creates it, attachBanner adds it,
 * initAd builds the loader, show requests an ad and makes it visible, hide sets it GONE.
 */
public class TopBanner {
    public static NativePlacement placement;

    public static void init(Activity ac) {
        placement = new NativePlacement(ac, "topBanner", false);
    }

    public static void attachBanner(FrameLayout parentLayout) {
        parentLayout.addView(placement.bannerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public static void initAd() {
        placement.initAd(AdConfig.bannerPlacementId);
    }

    public static void show() {
        placement.show();
    }

    public static void hide() {
        placement.hide();
    }
}
