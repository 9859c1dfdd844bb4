/*
 * Public mutable statics that are read where they are used, so a value changed at run time holds
 * for every later call. The tests set switches and intervals between calls and expect AdManager to
 * follow them.
 */
package app.shield;

/**
 * Ad settings. The app id, app key and placement ids are placeholders for the app's ad-network
 * keys. Intervals are in seconds; a switch is on at 1.
 */
public class AdConfig {
    public static String appId = "placeholder-app-id";
    public static String appKey = "placeholder-app-key";
    public static String bannerPlacementId = "placeholder-top-banner";
    public static String bottomBannerPlacementId = "placeholder-bottom-banner";
    public static String fullscreenPlacementId = "placeholder-fullscreen";
    public static String interstitialPlacementId = "placeholder-interstitial";
    public static String nativeBigBannerPlacementId = "placeholder-native-big-banner";
    public static String squareBannerPlacementId = "placeholder-square-banner";
    public static int bannerRefreshInterval = 30;
    public static int bottomBannerRefreshInterval = 30;
    public static int bottomBannerSwitch = 1;
    /**
     * Gates only the bottom refresh cycle: with this at 0, the test expects a show to leave
     * bottomBannerShowing false.
     */
    public static int bottomBannerRefreshSwitch = 1;
    public static int interstitialSwitch = 1;
    public static int nativeBigBannerSwitch = 1;
}
