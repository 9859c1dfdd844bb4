// Stand-in for the ad SDK's native loader, which no registry serves: a request loads a plain ad at
// once, or fails when the SDK is not initialised or the placement id is empty.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private static int adCount = 0;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    /**
     * Answers at once, before makeAdRequest returns; the SDK answers later, after fetching from
     * the network.
     */
    public void makeAdRequest() {
        AdError error = ATSDK.loadError(placementId);
        if (error != null) {
            listener.onNativeAdLoadFail(error);
            return;
        }
        nativeAd = new NativeAd("Ad " + (++adCount) + " for " + placementId, 1.0);
        listener.onNativeAdLoaded();
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
