// Stand-in for the ad SDK's loaded native ad: prepare wires the click views, adds a close mark when
// a dislike listener is set, and reports the impression.
package com.anythink.nativead.api;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

public class NativeAd {
    private final String title;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(String title, double ecpm) {
        this.title = title;
        this.info = new ATAdInfo(ecpm);
    }

    public String getTitle() {
        return title;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        view.addView(renderer.createView(this));
    }

    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onAdClicked(view, info);
                }
            });
        }
        if (dislikeListener != null) {
            TextView close = new TextView(view.getContext());
            close.setText("X");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislikeListener.onAdCloseButtonClick(view, info);
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        // Reports the impression as soon as prepare runs, whether or not the ad is on screen; the
        // SDK reports it when the ad is actually shown.
        eventListener.onAdImpressed(view, info);
    }
}
