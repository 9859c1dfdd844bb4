// Stand-in for the ad SDK's load error: it carries a message.
package com.anythink.core.api;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String printStackTrace() {
        // Returns just the message here; the SDK's string also carries the error codes.
        return message;
    }
}
