// Stand-in for the ad SDK's native ad events; a placement overrides the ones it needs.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventListener {
    default void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
    }

    default void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
    }

    default void onAdVideoStart(ATNativeAdView view) {
    }

    default void onAdVideoEnd(ATNativeAdView view) {
    }

    default void onAdVideoProgress(ATNativeAdView view, int progress) {
    }
}
