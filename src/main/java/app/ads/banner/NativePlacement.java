/*
 * Drives one native slot. The constructor makes the container, and initAd makes the loader and the
 * reused ad view without requesting anything. Each show makes the container visible and requests
 * an ad, and the load callback renders that ad into the ad view. hide only changes visibility, so
 * a later show brings back the same container with a fresh request.
 */
package app.ads.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anysky.tlsdk.TLSDK;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

/**
 * The native placement that TopBanner, NativeBigBanner and SquareBanner each hold: bannerLayout, a
 * loader for the placement id, and each loaded ad rendered with NativeAdRenderer, its impression's
 * ecpm sent to TLSDK under name. When closable, the ad's close mark hides the layout.
 */
public class NativePlacement {
    public Activity activity;
    public String name;
    public boolean closable;
    public FrameLayout bannerLayout;
    public ATNative nativeAdLoader;
    public ATNativeAdView adView;

    public NativePlacement(Activity activity, String name, boolean closable) {
        this.activity = activity;
        this.name = name;
        this.closable = closable;
        bannerLayout = new FrameLayout(activity);
    }

    public void initAd(String placementId) {
        nativeAdLoader = new ATNative(activity, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                renderAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(name, "onNativeAdLoadFail:" + adError.printStackTrace());
            }
        });
        adView = new ATNativeAdView(activity);
    }

    public void show() {
        bannerLayout.setVisibility(View.VISIBLE);
        // Before initAd there is no loader, so show only reveals the empty container.
        if (nativeAdLoader != null) {
            // Every show requests a new ad, even while one is on screen; on success renderAd
            // replaces the old one.
            nativeAdLoader.makeAdRequest();
        }
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the container also gives up its space in the parent.
        bannerLayout.setVisibility(View.GONE);
    }

    public void renderAd() {
        NativeAd nativeAd = nativeAdLoader.getNativeAd();
        // Clears the previous ad's views so that ads never stack in the one view.
        adView.removeAllViews();
        // Only the first render attaches the shared view, since adding a view that already has a
        // parent throws.
        if (adView.getParent() == null) {
            bannerLayout.addView(adView);
        }
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                TLSDK.addEcpmData(name, entity.getEcpm());
            }
        });
        if (closable) {
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    hide();
                }
            });
        }
        // A fresh renderer per ad keeps its click-view list to this ad's title.
        NativeAdRenderer renderer = new NativeAdRenderer(activity);
        nativeAd.renderAdView(adView, renderer);
        // Must follow renderAdView, whose createView call fills the renderer's click views.
        nativeAd.prepare(adView, renderer.getClickViews(), null);
    }
}
