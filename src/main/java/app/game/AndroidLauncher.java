/*
 * Starts the game on Android. It inflates the main layout, adds the libGDX game view to it and
 * hands that same layout to BannerAds, which owns the banner views. The activity is the
 * GameCallback given to MainMenuScreen, so every ad call from the game ends in bannerAds. onReady
 * and onClose both ask it to show an interstitial.
 */
package app.game;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The Android start: the game view under a top and a bottom banner, and the host of the game's
 * callbacks.
 */
public class AndroidLauncher extends AndroidApplication implements GameCallback {
    BannerAds bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);
        layout.addView(initializeForView(new MainMenuScreen(this), new AndroidApplicationConfiguration()));
        setContentView(layout);
        bannerAds = new BannerAds(this, layout);
    }

    @Override
    public void setAdsVisible(boolean showTop, boolean showBottom) {
        bannerAds.setBannerVisibility(showTop, showBottom);
    }

    @Override
    public void onReady() {
        bannerAds.showInterstitial();
    }

    @Override
    public void onClose() {
        bannerAds.showInterstitial();
    }
}
