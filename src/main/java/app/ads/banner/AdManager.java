/*
 * Coordinates every ad placement through static state. init stores the activity and hands it to
 * each placement class, and it must run before the other methods, since every show and hide posts
 * its work through that activity's UI thread. initAds attaches the banner containers to a parent
 * layout, starts ATSDK with the configured app id and key, then loads each placement on a
 * background thread. Most show and hide calls act only when their AdConfig switch equals 1.
 * Refresh threads re-show the top and bottom banners on a timer, sharing the flag, id and
 * timestamp fields below.
 */
package app.ads.banner;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import app.shield.AdConfig;
import com.anysky.tlsdk.TLSDK;
import com.anythink.core.api.ATSDK;

import java.util.Date;

public class AdManager {
    public static String TAG = "AdManager";
    public static boolean bannerEnabled = true;
    /**
     * The top refresh loop checks this on each pass; setting it false ends that loop without
     * hiding the banner.
     */
    public static boolean bannerRefreshEnabled = true;
    /**
     * BottomBanner.show also reads this: while it is false, show only makes the existing container
     * visible and requests no new ad. The ad's close button sets it back to true.
     */
    public static boolean bottomRefreshEnabled = true;
    public static long bannerLastShowTime = 0;
    public static long bottomLastShowTime = 0;

    /**
     * Each flag keeps one refresh thread alive. Clearing it makes that thread's loop exit at its
     * next check, and so does a newer refresh call, which takes the next number.
     */
    public static boolean bannerRefreshing = false;
    public static boolean bottomBannerShowing = false;
    /**
     * These are generation counters. Every refresh call increments one, and a refresh thread
     * holding an older number leaves its loop, so only the newest thread passes the loop check.
     */
    public static int bannerRefreshId = 0;
    public static int bottomRefreshId = 0;
    public static Activity activity;

    /**
     * refreshBanner runs before TopBanner.show inside the same UI-thread task, so the timer
     * restarts with each show.
     */
    public static void showBanner() {
        Log.i(TAG, "showAdBanner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshBanner();
                TopBanner.show();
            }
        });
    }

    public static void initBanners(FrameLayout parentLayout) {
        TopBanner.attachBanner(parentLayout);
        BottomBanner.attachBanner(parentLayout);
        MiddleBanner.attachBanner(parentLayout);
        NativeBigBanner.attachBanner(parentLayout);
    }


    /**
     * Starts the timer that re-shows the top banner. The flag is cleared and the id taken before
     * the code check, so an older thread ends even when this call returns early. Only TLSDK codes
     * 0 and 2 start a new thread.
     */
    public static void refreshBanner() {
        bannerRefreshing = false;
        final int refreshId = ++bannerRefreshId;
        if (TLSDK.getCode() != 0 && TLSDK.getCode() != 2) {
            Log.i(TAG, "code != 0 || 2, no refreshBanner.");
            return;
        }
        bannerRefreshing = true;
        bannerLastShowTime = new Date().getTime();

        // hide and show the banner again once the refresh interval has passed
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any of three conditions ends the thread: the flag cleared by hideBannerAd or a
                // newer call, a newer id, or refresh turned off.
                while (bannerRefreshing && refreshId == bannerRefreshId && bannerRefreshEnabled) {
                    try {
                        long now = new Date().getTime();
                        // The interval is in seconds. With an interval of 30, the banner is
                        // re-shown once 30000 ms have passed; the check runs at one-second steps,
                        // so it fires up to about a second late.
                        if (now - bannerLastShowTime >= AdConfig.bannerRefreshInterval * 1000) {
                            // Clearing the flag ends this thread, and so does the next number
                            // that showBanner's refreshBanner takes as it starts a fresh one, so
                            // each cycle runs on a new thread.
                            bannerRefreshing = false;
                            bannerLastShowTime = now;

                            // hideBannerAd and showBanner each post a task, and the UI thread runs
                            // them in order. The hide therefore finishes before refreshBanner
                            // starts the next thread and TopBanner.show runs.
                            hideBannerAd();
                            Log.i(getTag(), "refreshBanner");
                            showBanner();
                        }
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * With the switch off the bottom banner is never shown, and a refresh thread that reaches this
     * call ends with no successor.
     */
    public static void showBottomBanner() {
        Log.i(TAG, "showBottomBanner");
        if (AdConfig.bottomBannerSwitch != 1) {
            Log.i(TAG, "showBottomBanner: " + AdConfig.bottomBannerSwitch);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshBottomBanner();
                BottomBanner.show();
            }
        });
    }

    /**
     * Clearing bottomBannerShowing on the UI thread also stops the running bottom refresh loop at
     * its next check.
     */
    public static void hideBottomBanner() {
        Log.i(TAG, "hideBottomBanner");
        if (AdConfig.bottomBannerSwitch != 1) {
            Log.i(TAG, "showBottomBanner: " + AdConfig.bottomBannerSwitch);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomBannerShowing = false;
                BottomBanner.hide();
            }
        });
    }

    /**
     * Follows the same scheme as refreshBanner, with one more gate: when bottomBannerRefreshSwitch
     * is not 1, no thread starts and the banner stays until hidden.
     */
    public static void refreshBottomBanner() {
        bottomBannerShowing = false;
        final int refreshId = ++bottomRefreshId;
        if (TLSDK.getCode() != 0 && TLSDK.getCode() != 2) {
            Log.i(TAG, "code != 0 || 2, no refreshBanner.");
            return;
        }
        if (AdConfig.bottomBannerRefreshSwitch != 1) {
            Log.i(TAG, "refreshBottomBanner: " + AdConfig.bottomBannerRefreshSwitch);
            return;
        }
        bottomBannerShowing = true;
        bottomLastShowTime = new Date().getTime();

        // hide and show the bottom banner again once the refresh interval has passed
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (bottomBannerShowing && refreshId == bottomRefreshId && bottomRefreshEnabled) {
                    try {
                        long now = new Date().getTime();
                        if (now - bottomLastShowTime >= AdConfig.bottomBannerRefreshInterval * 1000) {
                            bottomBannerShowing = false;
                            bottomLastShowTime = now;
                            hideBottomBanner();
                            Log.i(getTag(), "refreshBottomBanner");
                            showBottomBanner();
                        }
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Unlike most show methods, this one checks no config switch.
     */
    public static void showFullInterstitialAd() {
        Log.i(TAG, "showFullInterstitialAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FullscreenAd.show();
            }
        });
    }

    public static void showInterstitialAd() {
        Log.i(TAG, "showInterstitialAd");
        if (AdConfig.interstitialSwitch != 1) {
            Log.i(TAG, "showInterstitialAd: " + AdConfig.interstitialSwitch);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.show();
            }
        });
    }

    public static void showNativeBigBanner() {
        Log.i(TAG, "showNativeBigBanner");
        if (AdConfig.nativeBigBannerSwitch != 1) {
            Log.i(TAG, "showNativeBigBanner: " + AdConfig.nativeBigBannerSwitch);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeBigBanner.show();
            }
        });
    }

    public static void hideNativeBigBanner() {
        Log.i(TAG, "hideNativeBigBanner");
        if (AdConfig.nativeBigBannerSwitch != 1) {
            Log.i(TAG, "showNativeBigBanner: " + AdConfig.nativeBigBannerSwitch);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeBigBanner.hide();
            }
        });
    }

    /**
     * The margin goes unchanged to NativeBigBanner on the UI thread.
     */
    public static void setBigBannerBottomMargin(final int margin) {
        Log.i(TAG, "setBigBannerBottomMargin");
        if (AdConfig.nativeBigBannerSwitch != 1) {
            Log.i(TAG, "showNativeBigBanner: " + AdConfig.nativeBigBannerSwitch);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeBigBanner.setBottomMargin(margin);
            }
        });
    }

    public static void showSquareBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SquareBanner.show();
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Each placement receives the same activity. BottomBanner.init also builds the container that
     * attachBanner in initBanners uses, so this must precede initAds.
     */
    public static void init(Activity ac) {
        activity = ac;
        TopBanner.init(activity);
        BottomBanner.init(activity);
        MiddleBanner.init(activity);
        FullscreenAd.init(activity);
        InterstitialAd.init(activity);
        NativeBigBanner.init(activity);
        SquareBanner.init(activity);
    }

    /**
     * Clears bannerRefreshing on the UI thread, which also ends the top refresh loop; only a later
     * showBanner starts it again.
     */
    public static void hideBannerAd() {
        Log.i(TAG, "hideBannerAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerRefreshing = false;
                TopBanner.hide();
            }
        });
    }

    /**
     * The containers are attached before SDK init. The placement loads run on a new thread after
     * ATSDK.init returns, so they do not block the caller.
     */
    public static void initAds(FrameLayout parentLayout) {
        initBanners(parentLayout);
        ATSDK.integrationChecking(activity);
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(activity, AdConfig.appId, AdConfig.appKey);

        new Thread(new Runnable() {
            @Override
            public void run() {
                TopBanner.initAd();
                BottomBanner.initAd();
                FullscreenAd.initAd();
                InterstitialAd.initAd();
                NativeBigBanner.initAd();
                SquareBanner.initAd();
            }
        }).start();
    }
}
