// Stand-in for the ad SDK's renderer type: the app builds the view of a loaded native ad.
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {
    View createView(NativeAd ad);
}
