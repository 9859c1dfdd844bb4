// Stand-in for the ad SDK's entry point, which no registry serves: it only records that init ran.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static boolean initialised = false;

    public static void integrationChecking(Context context) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void init(Context context, String appId, String appKey) {
        initialised = true;
    }
}
