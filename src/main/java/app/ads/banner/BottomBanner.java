/*
 * Shows a native ad in a container pinned to the bottom of a parent FrameLayout. init creates the
 * container, attachBanner sizes it from the display and adds it to the parent, and initAd creates
 * the ad loader and the reusable ad view; show depends on the state all three leave. show
 * re-attaches the container and requests an ad, passing the chosen pixel size as local extras. The
 * load callback runs renderAd, which places the ad view in the container; bindNativeAd then makes
 * it visible, wires the impression, click and close listeners, and renders through
 * NativeAdRenderer. hide only changes visibility, so the loaded ad stays in place.
 */
package app.ads.banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.shield.AdConfig;
import com.anysky.tlsdk.TLSDK;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class BottomBanner {
    public static Activity activity;
    public static String TAG = "BottomBanner";
    public static NativeAd nativeAd;
    /**
     * The pixel size given to the ad view and sent as the request's key_width and key_height
     * extras; initAd sets both.
     */
    public static int adWidth;
    public static int adHeight;

    public static FrameLayout bannerLayout;
    public static FrameLayout parentLayout;
    public static ATNative nativeAdLoader;
    public static ATNativeAdView adView;
    public static int height;
    public static int width;

    public static void initAd() {
        // A successful load renders the ad at once; a failure is only logged here.
        nativeAdLoader = new ATNative(activity, AdConfig.bottomBannerPlacementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                renderAd();
                Log.i(getTag(), "onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(getTag(), "onNativeAdLoadFail:" + adError.printStackTrace());
            }
        });

        // banner layout width height
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bar areas, so widthPixels is the full screen width.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        adWidth = metrics.widthPixels;//窗口的宽度;
        adHeight = 380;
        if (TLSDK.isLandscape) {
            //横屏
            adWidth = height;
            adHeight = 200;
            if (width < 1600) {
                adHeight = 140;
            }
        }

        // The ad view is created once and reused for every later load.
        if (adView == null) {
            Log.i(TAG, "anyThinkNativeAdView>>>>>>>>>");
            adView = new ATNativeAdView(activity);
        }
    }

    public static void renderAd() {
        //get a native loaded ad.
        nativeAd = nativeAdLoader.getNativeAd();
        //Remove previous template if it is shown.
        if (adView != null) {
            // Clears the previous ad's views so a new load does not stack on top of the old one.
            adView.removeAllViews();
            // The ad view is added to the container only on the first render; later renders reuse
            // it in place.
            if (adView.getParent() == null) {
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                bannerLayout.addView(adView, frameParams);
            }
        }
        //Render the template resource obtained.
        if (nativeAd != null) {
            bindNativeAd(nativeAd);
        }
    }

    public static void show() {
        // With bottom refresh disabled, show just reveals the container and keeps the ad it
        // already has.
        if (!AdManager.bottomRefreshEnabled) {
            if (bannerLayout != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getBannerLayout().setVisibility(View.VISIBLE);
                    }
                });
            }
            return;
        }
        // Removing and re-adding the container moves it to the end of the parent's children, where
        // a FrameLayout draws it above its siblings.
        attachBanner(parentLayout);

        if (nativeAdLoader != null) {
            TCAgent.onEvent(activity, "原生Banner-曝光人数");
            Map<String, Object> localParams = new HashMap<>();
            localParams.put("key_width", adWidth);
            localParams.put("key_height", adHeight);
            nativeAdLoader.setLocalExtra(localParams);
            nativeAdLoader.makeAdRequest();
        }
    }

    public static void hide() {
        if (bannerLayout != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getBannerLayout().setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Works like attachBanner but uses a 150 dp portrait height instead of 110.
     */
    public static void showWithMargin() {
        if (bannerLayout != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    attachBannerWithMargin(getParentLayout());
                    getBannerLayout().setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static FrameLayout getBannerLayout() {
        return bannerLayout;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static FrameLayout getParentLayout() {
        return parentLayout;
    }

    public static void init(Activity ac) {
        activity = ac;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        bannerLayout = new FrameLayout(activity);
        bannerLayout.setLayoutParams(lp);
    }

    public static void attachBannerWithMargin(FrameLayout parentLayout) {
        if (parentLayout == null) {
            Log.i(TAG, "BottomBanner not init");
            return;
        }
        BottomBanner.parentLayout = parentLayout;

        // Removing the container first keeps it from being added twice, since addView throws for a
        // view that already has a parent. removeView does nothing when the container is not a
        // child.
        parentLayout.removeView(bannerLayout);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // This is the ratio of height to width. For 1920/1080, about 1.78, the container is drawn
        // at 90 percent; for 2340/1080, about 2.17, this call leaves it unscaled.
        double rate = (double) height / width;
        if (rate < 1.8) {
            bannerLayout.setScaleX(0.9f);
            bannerLayout.setScaleY(0.9f);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(150));
        lp.gravity = Gravity.BOTTOM;
        Log.i(TAG, "dWidth: " + width + " dHeight: " + height + " rate: " + rate);
        //横屏
        if (TLSDK.isLandscape) {
            // In landscape the container is the recorded height wide and 70 dp tall, centred along
            // the bottom edge.
            lp = new FrameLayout.LayoutParams(height, dpToPx(70));
            //底部居中
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }
        parentLayout.addView(bannerLayout, lp);
    }

    public static void attachBanner(FrameLayout parentLayout) {
        if (parentLayout == null) {
            Log.i(TAG, "BottomBanner not init");
            return;
        }
        BottomBanner.parentLayout = parentLayout;
        parentLayout.removeView(bannerLayout);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        double rate = (double) height / width;
        if (rate < 1.8) {
            bannerLayout.setScaleX(0.9f);
            bannerLayout.setScaleY(0.9f);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(110));
        lp.gravity = Gravity.BOTTOM;

        Log.i(TAG, "dWidth: " + width + " dHeight: " + height + " rate: " + rate);

        //横屏
        if (TLSDK.isLandscape) {
            lp = new FrameLayout.LayoutParams(height, dpToPx(70));
            //底部居中
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }
        parentLayout.addView(bannerLayout, lp);
    }

    public static void bindNativeAd(NativeAd ad) {
        // Visibility is changed through a posted task because Android views may only be changed on
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBannerLayout().setVisibility(View.VISIBLE);
            }
        });
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                Log.i(getTag(), "native ad onAdImpressed:\n" + entity.toString());
                Log.i(getTag(), "getNetworkFirmId: " + entity.getNetworkFirmId());
                // Each impression's eCPM is passed to TLSDK under the name bottomBanner.
                TLSDK.addEcpmData("bottomBanner", entity.getEcpm());
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                Log.i(getTag(), "native ad onAdClicked:\n" + entity.toString());
                TCAgent.onEvent(getActivity(), "原生Banner-点击人数");
                NativeAdRenderer.onAdClicked();
                // A click hides the container; a running refresh loop later brings back a new ad
                // through AdManager.
                hide();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                Log.i(getTag(), "native ad onAdVideoStart");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                Log.i(getTag(), "native ad onAdVideoEnd");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                Log.i(getTag(), "native ad onAdVideoProgress:" + progress);
            }
        });

        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                // Closing hides the banner, which also stops the bottom refresh loop. It then
                // turns refresh back on and shows the banner again, which makes a new request and
                // starts a new loop.
                AdManager.hideBottomBanner();
                AdManager.bottomRefreshEnabled = true;
                AdManager.showBottomBanner();
            }
        });

        NativeAdRenderer renderer = new NativeAdRenderer(activity);
        //bind ad data to ad view
        nativeAd.renderAdView(adView, renderer);
        nativeAd.prepare(adView, renderer.getClickViews(), null);
    }

    public static int dpToPx(int dp) {
        // applyDimension returns a float, which the cast truncates: 110 dp at density 2.625 is
        // 288.75, giving 288.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
