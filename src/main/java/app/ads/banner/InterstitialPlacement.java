/*
 * Wraps one ATInterstitial so that a show never waits for a load. initAd starts the first load.
 * show plays an ad only if one is already ready, and otherwise just starts a load. Every close
 * starts the next load. initAd must run before show, which uses the interstitial that initAd
 * creates.
 */
package app.ads.banner;

import android.app.Activity;
import android.util.Log;

import com.anysky.tlsdk.TLSDK;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * The interstitial placement that FullscreenAd and InterstitialAd each hold: initAd builds the
 * loader and loads, show shows a ready ad (its ecpm sent to TLSDK under name) or else loads one,
 * and a close loads the next.
 */
public class InterstitialPlacement {
    public Activity activity;
    public String name;
    public ATInterstitial interstitial;

    public InterstitialPlacement(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public void initAd(String placementId) {
        interstitial = new ATInterstitial(activity, placementId);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.i(name, "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // A failure is only logged, and nothing retries until the next show or close calls
                // load.
                Log.i(name, "onInterstitialAdLoadFail:" + adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                TLSDK.addEcpmData(name, entity.getEcpm());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Loading again right after a close means the next show usually finds an ad ready.
                interstitial.load();
            }
        });
        interstitial.load();
    }

    public void show() {
        // A missing ad is not queued: this call just starts a load, and the caller must call show
        // again later.
        if (interstitial.isAdReady()) {
            interstitial.show(activity);
        } else {
            interstitial.load();
        }
    }
}
