// Stand-in for the ad SDK's interstitial, which no registry serves: a load is done on the main
// thread 100 ms later, as a fetched ad would be, and fails when the SDK is not initialised or the
// placement id is empty; show covers the activity with a plain view and a close mark.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    /**
     * Every ad pays 1.0 here; the SDK reports the ecpm of the ad that actually filled.
     */
    private final ATAdInfo info = new ATAdInfo(1.0);
    private ATInterstitialListener listener;
    private boolean ready = false;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Here every load finishes 100 ms later and fails only as ATSDK.loadError says; the SDK
        // fetches over the network, so its timing and failures vary.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AdError error = ATSDK.loadError(placementId);
                if (error != null) {
                    listener.onInterstitialAdLoadFail(error);
                    return;
                }
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        }, 100);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.BLACK);
        TextView close = new TextView(activity);
        close.setTextColor(Color.WHITE);
        close.setText("X");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) adView.getParent()).removeView(adView);
                listener.onInterstitialAdClose(info);
            }
        });
        adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(adView, new FrameLayout.LayoutParams(-1, -1));
        listener.onInterstitialAdShow(info);
    }
}
