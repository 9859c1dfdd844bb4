/*
 * Starts the ads when the activity is created: AdManager.init takes the activity first, then
 * initAds takes the content FrameLayout that the ad layouts join.
 */
package app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.ads.banner.AdManager;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        AdManager.initAds((FrameLayout) findViewById(android.R.id.content));
    }
}
