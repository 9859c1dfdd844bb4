/*
 * Runs the app under Robolectric with the stub SDKs and checks AdManager by what it leaves behind:
 * layout placement and size, the ecpm that TLSDK sums per name, TCAgent's event counts, covers
 * added to the content, and loop threads. Every stub ad pays 1.0, so an ecpm total is also a count
 * of impressions.
 */
package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.MainActivity;
import app.shield.AdConfig;
import com.anysky.tlsdk.TLSDK;
import com.tendcloud.tenddata.TCAgent;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Calls on the test's thread run at once: it is the app's main thread. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The activity's content view: AdManager attaches the ad layouts here, and an interstitial
     * cover appears as one more child.
     */
    FrameLayout content;
    int children;

    @Before
    public void reset() {
        // These statics keep whatever an earlier test set, so each test puts the defaults back
        // first.
        AdConfig.bannerRefreshInterval = AdConfig.bottomBannerRefreshInterval = 30;
        AdConfig.bottomBannerSwitch = AdConfig.bottomBannerRefreshSwitch = 1;
        AdConfig.interstitialSwitch = AdConfig.nativeBigBannerSwitch = 1;
        AdConfig.bottomBannerPlacementId = "placeholder-bottom-banner";
        TLSDK.code = 0;
        TLSDK.isLandscape = false;
        TLSDK.ecpmData.clear();
        TCAgent.events.clear();
        BottomBanner.adView = null;
    }

    @After
    public void stopCycles() {
        // Clears both cycle flags so that loops one test started come to an end, and refreshLoops
        // in a later test does not count them.
        AdManager.bannerRefreshing = AdManager.bottomBannerShowing = false;
    }

    /** Starts the app as Android does and waits for the thread that builds the loaders. */
    void start() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so onCreate has run
        // AdManager.init and initAds before children is counted.
        content = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        children = content.getChildCount();
        // Polls every 10 ms with no time limit. NativePlacement.initAd sets adView after the
        // loader, so a non-null value means SquareBanner's loader exists.
        while (SquareBanner.placement.adView == null) {
            Thread.sleep(10);
        }
    }

    /** Runs what is due on the main thread within the next second: refresh posts, interstitial loads. */
    static void idle() {
        // One call covers an interstitial load, which the stub posts 100 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void runFor(long ms) throws InterruptedException {
        // Refresh loops keep wall-clock time on their own threads, so this alternates 50 ms sleeps
        // with idle() until ms have passed. runFor(3500) makes about 70 rounds, and each round
        // moves the looper clock one second.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
        }
    }

    static String bottomAdTitle() {
        // Child 0 is the title TextView the renderer added. The stub loader numbers its titles, so
        // each new ad has a different one.
        return ((TextView) BottomBanner.adView.getChildAt(0)).getText().toString();
    }

    static double ecpm(String key) {
        // The stub adds 1.0 per impression under the key, so 3.0 means three impressions and 0.0
        // means none.
        return TLSDK.ecpmData.getOrDefault(key, 0.0);
    }

    static int events(String name) {
        return TCAgent.events.getOrDefault(name, 0);
    }

    /** Threads running one of AdManager's loops. */
    static long refreshLoops() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith(AdManager.class.getName() + "$"))).count();
    }

    static FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void startAttachesTheLayoutsAndBuildsTheLoaders() throws InterruptedException {
        start();
        for (View layout : new View[]{TopBanner.placement.bannerLayout, BottomBanner.bannerLayout, MiddleBanner.bannerLayout,
                NativeBigBanner.placement.bannerLayout, SquareBanner.placement.bannerLayout}) {
            assertSame(content, layout.getParent());
        }
        assertEquals(Gravity.CENTER, params(MiddleBanner.bannerLayout).gravity);
        assertTrue(TopBanner.placement.nativeAdLoader != null && BottomBanner.nativeAdLoader != null
                && NativeBigBanner.placement.nativeAdLoader != null && FullscreenAd.placement.interstitial != null
                && InterstitialAd.placement.interstitial != null);
    }

    @Test
    public void bottomBannerShowsAnAdThatAClickHidesAndTheCloseMarkReplaces() throws InterruptedException {
        start();
        // One show must leave the ad in a 110 dp layout at the bottom, with one impression worth
        // 1.0 and one impression event.
        AdManager.showBottomBanner();
        FrameLayout layout = BottomBanner.bannerLayout;
        assertSame(layout, BottomBanner.adView.getParent());
        assertEquals(Gravity.BOTTOM, params(layout).gravity);
        assertEquals(BottomBanner.dpToPx(110), params(layout).height);
        assertEquals(0.9f, layout.getScaleX(), 0); // Robolectric's default screen is 470 x 320 dp
        assertEquals(1.0, ecpm("bottomBanner"), 0);
        assertEquals(1, events("原生Banner-曝光人数"));

        // Child 0, the title, is a click view: a click must hide the layout and count one click
        // event.
        BottomBanner.adView.getChildAt(0).performClick();
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(1, events("原生Banner-点击人数"));

        String first = bottomAdTitle();
        // Child 1 is the close mark: it must bring the layout back with a new ad, which is the
        // second impression event counted at the end.
        BottomBanner.adView.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertNotEquals(first, bottomAdTitle());

        AdManager.hideBottomBanner();
        assertEquals(View.GONE, layout.getVisibility());
        // With the switch at 0, a show must neither reveal the layout nor add an impression.
        AdConfig.bottomBannerSwitch = 0;
        AdManager.showBottomBanner();
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(2, events("原生Banner-曝光人数"));
    }

    @Test
    public void bottomBannerSizesFollowTheScreen() throws InterruptedException {
        TLSDK.isLandscape = true;
        start();
        AdManager.showBottomBanner();
        FrameLayout.LayoutParams lp = params(BottomBanner.bannerLayout);
        assertEquals(BottomBanner.height, lp.width);
        assertEquals(BottomBanner.dpToPx(70), lp.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, lp.gravity);

        TLSDK.isLandscape = false;
        // In portrait, showWithMargin must keep the layout in content but make it 150 dp tall,
        // against 110 for a plain show.
        BottomBanner.showWithMargin();
        assertSame(content, BottomBanner.bannerLayout.getParent());
        assertEquals(BottomBanner.dpToPx(150), params(BottomBanner.bannerLayout).height);
    }

    @Test
    public void bottomBannerLoadFailureShowsNothing() throws InterruptedException {
        // The ATSDK stub refuses every load for an empty id, so the layout must stay childless.
        AdConfig.bottomBannerPlacementId = "";
        start();
        AdManager.showBottomBanner();
        assertEquals(0, BottomBanner.bannerLayout.getChildCount());
    }

    @Test
    public void bannersRefreshWithNewAdsUntilHidden() throws InterruptedException {
        // With one-second intervals, 3.5 s should add about three refreshes to the first
        // impression; asking for at least 3 leaves room for timing.
        AdConfig.bannerRefreshInterval = AdConfig.bottomBannerRefreshInterval = 1;
        start();
        AdManager.showBanner();
        AdManager.showBottomBanner();
        assertSame(TopBanner.placement.bannerLayout, TopBanner.placement.adView.getParent());
        assertEquals(Gravity.TOP, params(TopBanner.placement.bannerLayout).gravity);
        assertEquals(1.0, ecpm("topBanner"), 0);
        String first = bottomAdTitle();

        runFor(3500);
        double shown = ecpm("topBanner");
        assertTrue(shown >= 3);
        assertNotEquals(first, bottomAdTitle());
        assertEquals(View.VISIBLE, BottomBanner.bannerLayout.getVisibility());

        // After the hide, 2.5 s must pass with the top total unchanged; the bottom banner is not
        // hidden.
        AdManager.hideBannerAd();
        assertEquals(View.GONE, TopBanner.placement.bannerLayout.getVisibility());
        runFor(2500);
        assertEquals(shown, ecpm("topBanner"), 0);
    }

    @Test
    public void refreshCyclesNeedCodeZeroOrTwoAndTheBottomRefreshSwitch() throws InterruptedException {
        start();
        // Code 1 still lets each banner show once (a product of 1.0 with whole counts), but it
        // must set neither cycle flag.
        TLSDK.code = 1;
        AdManager.showBanner();
        AdManager.showBottomBanner();
        assertEquals(1.0, ecpm("topBanner") * ecpm("bottomBanner"), 0);
        assertFalse(AdManager.bannerRefreshing || AdManager.bottomBannerShowing);

        TLSDK.code = 2;
        AdManager.showBanner();
        AdManager.showBottomBanner();
        assertTrue(AdManager.bannerRefreshing && AdManager.bottomBannerShowing);
        // More shows and a close-mark reload must not start more loops: after 1.5 s, exactly two
        // loop threads remain.
        AdManager.showBanner();
        AdManager.showBottomBanner();
        BottomBanner.adView.getChildAt(1).performClick();
        runFor(1500);
        assertEquals(2, refreshLoops());

        AdConfig.bottomBannerRefreshSwitch = 0;
        AdManager.showBottomBanner();
        assertFalse(AdManager.bottomBannerShowing);
    }

    @Test
    public void nativeBigBannerShowsLiftsAndHidesOnlyWithItsSwitchOn() throws InterruptedException {
        start();
        FrameLayout layout = NativeBigBanner.placement.bannerLayout;
        // At switch 0, show, margin and hide must all do nothing: no ad, margin 0, and the layout
        // still visible.
        AdConfig.nativeBigBannerSwitch = 0;
        AdManager.showNativeBigBanner();
        AdManager.setBigBannerBottomMargin(120);
        AdManager.hideNativeBigBanner();
        assertEquals(0, layout.getChildCount());
        assertEquals(0, params(layout).bottomMargin);
        assertEquals(View.VISIBLE, layout.getVisibility());

        AdConfig.nativeBigBannerSwitch = 1;
        AdManager.showNativeBigBanner();
        AdManager.setBigBannerBottomMargin(120);
        assertSame(layout, NativeBigBanner.placement.adView.getParent());
        assertEquals(Gravity.BOTTOM, params(layout).gravity);
        assertEquals(120, params(layout).bottomMargin);
        assertEquals(1.0, ecpm("nativeBigBanner"), 0);
        // Child 1 exists because the placement is closable; it is the close mark, and clicking it
        // hides the layout.
        NativeBigBanner.placement.adView.getChildAt(1).performClick();
        assertEquals(View.GONE, layout.getVisibility());
        AdManager.showNativeBigBanner();
        AdManager.hideNativeBigBanner();
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void squareBannerShowsInTheCentreAndItsCloseMarkHidesIt() throws InterruptedException {
        start();
        AdManager.showSquareBanner();
        FrameLayout layout = SquareBanner.placement.bannerLayout;
        assertSame(layout, SquareBanner.placement.adView.getParent());
        assertEquals(Gravity.CENTER, params(layout).gravity);
        assertEquals(params(layout).width, params(layout).height);
        assertEquals(1.0, ecpm("squareBanner"), 0);
        SquareBanner.placement.adView.getChildAt(1).performClick();
        assertEquals(View.GONE, layout.getVisibility());
    }

    /** Checks that the shown interstitial covers the content and paid its ecpm, then closes it. */
    void closeCover(String key, double ecpm) {
        // The stub adds its cover with addContentView, so the cover lands last, at index children.
        assertEquals(children + 1, content.getChildCount());
        ViewGroup cover = (ViewGroup) content.getChildAt(children);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, cover.getLayoutParams().height);
        assertEquals(ecpm, ecpm(key), 0);
        // Child 0 is the stub's close mark. Its click removes the cover and fires the close, and
        // idle() completes the reload that follows so the next show finds an ad.
        cover.getChildAt(0).performClick();
        assertEquals(children, content.getChildCount());
        idle();
    }

    @Test
    public void fullscreenAdShowsWhenReadyAndLoadsTheNextAfterAClose() throws InterruptedException {
        start();
        // No idle has run yet, so the load that initAd posted is still pending: show only starts
        // another load, and nothing covers the content.
        AdManager.showFullInterstitialAd();
        assertEquals(children, content.getChildCount());
        idle();
        AdManager.showFullInterstitialAd();
        closeCover("fullscreenAd", 1);
        AdManager.showFullInterstitialAd();
        closeCover("fullscreenAd", 2);
    }

    @Test
    public void interstitialShowsOnlyWithItsSwitchOn() throws InterruptedException {
        start();
        // Completes the loads initAd posted, so that only the switch decides whether a cover
        // appears.
        idle();
        AdConfig.interstitialSwitch = 0;
        AdManager.showInterstitialAd();
        assertEquals(children, content.getChildCount());
        AdConfig.interstitialSwitch = 1;
        AdManager.showInterstitialAd();
        closeCover("interstitialAd", 1);
        AdManager.showInterstitialAd();
        closeCover("interstitialAd", 2);
    }
}
