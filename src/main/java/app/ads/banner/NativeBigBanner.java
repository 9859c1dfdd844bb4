/*
 * Keeps a closable NativePlacement named nativeBigBanner and adds its layout at full width at the
 * parent's bottom. The order is init, then attachBanner before setBottomMargin, which edits the
 * params attachBanner set; initAd comes before show.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.shield.AdConfig;

/**
 * Native ad in a FrameLayout at the bottom of the parent, as TopBanner at the top, lifted by
 * setBottomMargin. Its close mark hides it.
 */
public class NativeBigBanner {
    public static NativePlacement placement;

    public static void init(Activity ac) {
        placement = new NativePlacement(ac, "nativeBigBanner", true);
    }

    public static void attachBanner(FrameLayout parentLayout) {
        parentLayout.addView(placement.bannerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static void initAd() {
        placement.initAd(AdConfig.nativeBigBannerPlacementId);
    }

    public static void show() {
        placement.show();
    }

    public static void hide() {
        placement.hide();
    }

    public static void setBottomMargin(int margin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) placement.bannerLayout.getLayoutParams();
        lp.bottomMargin = margin;
        // Setting the params back is what asks for a new layout; changing bottomMargin alone would
        // not move the view. The margin is in pixels, so 120 lifts the banner 120 px.
        placement.bannerLayout.setLayoutParams(lp);
    }
}
