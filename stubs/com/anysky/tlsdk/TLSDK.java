// Stand-in for the app's service SDK, which no registry serves: code is the value the real SDK
// gets from its server (0 until set), and each key's ecpm is summed.
package com.anysky.tlsdk;

import java.util.HashMap;
import java.util.Map;

public class TLSDK {
    public static boolean isLandscape = false;
    public static int code = 0;
    public static Map<String, Double> ecpmData = new HashMap<>();

    public static int getCode() {
        return code;
    }

    public static void addEcpmData(String key, double ecpm) {
        ecpmData.put(key, ecpmData.getOrDefault(key, 0.0) + ecpm);
    }
}
