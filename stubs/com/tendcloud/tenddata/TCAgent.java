// Stand-in for the analytics SDK, which no registry serves: each event is counted by name.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TCAgent {
    public static Map<String, Integer> events = new HashMap<>();

    public static void onEvent(Context context, String name) {
        // Nothing is sent here, unlike the real SDK, which reports the event.
        events.put(name, events.getOrDefault(name, 0) + 1);
    }
}
