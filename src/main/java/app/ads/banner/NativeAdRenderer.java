/*
 * Gives the SDK the view for each native ad. createView builds a TextView with the ad's title and
 * adds it to clickViews, and NativePlacement passes that list to prepare after rendering so the
 * title takes clicks. The list only grows, so NativePlacement makes a new renderer for each ad.
 */
package app.ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a loaded native ad's view in code: its title in a TextView, which also takes the clicks.
 */
public class NativeAdRenderer implements ATNativeAdRenderer {
    public static String TAG = "NativeAdRenderer";
    public Context context;
    public List<View> clickViews = new ArrayList<>();

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    @Override
    public View createView(NativeAd ad) {
        TextView title = new TextView(context);
        title.setText(ad.getTitle());
        clickViews.add(title);
        return title;
    }

    public List<View> getClickViews() {
        return clickViews;
    }

    public static void onAdClicked() {
        Log.i(TAG, "onAdClicked");
    }
}
