/*
 * Keeps one FrameLayout in a static field; init must come before attachBanner. attachBanner
 * centres the layout in the parent at wrap-content size, so while it stays empty it measures zero.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A FrameLayout in the centre of the parent. AdManager loads no ad into it.
 */
public class MiddleBanner {
    public static FrameLayout bannerLayout;

    public static void init(Activity ac) {
        bannerLayout = new FrameLayout(ac);
    }

    public static void attachBanner(FrameLayout parentLayout) {
        parentLayout.addView(bannerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
