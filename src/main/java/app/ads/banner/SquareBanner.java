/*
 * Keeps a closable NativePlacement named squareBanner, whose container init itself adds to the
 * activity's content with BottomBanner.dpToPx(300) for both sides. It has no hide of its own; the
 * ad's close mark is what hides it.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.shield.AdConfig;

/**
 * Native ad in a square FrameLayout that init adds in the centre of the activity, since AdManager
 * attaches it to no parent; otherwise as TopBanner. Its close mark hides it.
 */
public class SquareBanner {
    public static NativePlacement placement;

    public static void init(Activity ac) {
        placement = new NativePlacement(ac, "squareBanner", true);
        int size = BottomBanner.dpToPx(300);
        ac.addContentView(placement.bannerLayout, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    public static void initAd() {
        placement.initAd(AdConfig.squareBannerPlacementId);
    }

    public static void show() {
        placement.show();
    }
}
