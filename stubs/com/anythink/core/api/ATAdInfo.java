// Stand-in for the ad SDK's ad info: the stand-in network (id 0) and the ad's ecpm.
package com.anythink.core.api;

public class ATAdInfo {
    private final double ecpm;

    public ATAdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public int getNetworkFirmId() {
        // Always 0 here; the SDK reports the id of the network that filled the ad.
        return 0;
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=0, ecpm=" + ecpm + "}";
    }
}
