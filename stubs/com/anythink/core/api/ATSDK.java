// Stand-in for the ad SDK's entry point, which no registry serves: it records that init ran, and
// the stand-in loaders ask it whether a placement can get an ad.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static boolean initialised = false;

    /**
     * Empty here; the SDK's version logs whether each ad network is integrated.
     */
    public static void integrationChecking(Context context) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void init(Context context, String appId, String appKey) {
        initialised = true;
    }

    /** Why no ad loads for the placement (the SDK is not initialised or the id is empty), else null. */
    public static AdError loadError(String placementId) {
        if (!initialised || placementId == null || placementId.isEmpty()) {
            return new AdError("no ad for placement '" + placementId + "'");
        }
        return null;
    }
}
