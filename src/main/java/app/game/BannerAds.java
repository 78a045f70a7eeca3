/*
 * Wraps AdMob banners and interstitials for one Android activity. The constructor reads both ad
 * unit ids from string resources and calls setupBanners, which finds the two AdViews in the given
 * layout, requests an ad for each and leaves the top one hidden. showInterstitial and
 * setBannerVisibility post their view work to the UI thread through runOnUiThread. The
 * interstitial field is shared between the load callbacks and the show callbacks, so whether an ad
 * is shown depends on which of them ran last.
 */
package app.game;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BannerAds {

    /**
     * Supplies the context for loading ads and the UI thread that showInterstitial and
     * setBannerVisibility post to.
     */
    private Activity activity;
    /**
     * Null until a load succeeds, and null again after the shown ad is dismissed or fails to show;
     * showInterstitial tests it to choose between showing and loading.
     */
    private InterstitialAd interstitial ;
    private RelativeLayout layout;
    private AdView topBanner, bottomBanner;

    /**
     * Both unit ids are read once, in the constructor.
     */
    private String interstitialUnitId ;
    private String bannerUnitId ;

    /**
     * The layout must already contain the R.id.topBanner and R.id.bottomBanner views; setupBanners
     * dereferences both, so a missing one throws here.
     */
    public BannerAds(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
        bannerUnitId = activity.getString(R.string.bannerUnitId);
        this.interstitialUnitId = activity.getString(R.string.interstitialUnitId);
        setupBanners();
    }

    /**
     * Each call replaces the interstitial field from whichever callback runs: null from onAdFailedToLoad,
     * the given object from onAdLoaded.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, interstitialUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad( LoadAdError loadAdError) {
                interstitial = null ;
            }
            @Override
            public void onAdLoaded( InterstitialAd ad) {
                interstitial = ad;
            }
        });
    }
    /**
     * This is public, so calling it again finds both views afresh, requests new ads and resets the
     * top banner to hidden and the bottom to shown. Unlike the visibility changes below, it runs
     * on the calling thread.
     */
    public void setupBanners() {
        topBanner = layout.findViewById(R.id.topBanner);
        bottomBanner = layout.findViewById(R.id.bottomBanner);

        topBanner.loadAd(new AdRequest.Builder().build());

        bottomBanner.loadAd(new AdRequest.Builder().build());

        topBanner.bringToFront();
        bottomBanner.bringToFront();

        bottomBanner.setAdListener(new AdListener(){
            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdSwipeGestureClicked() {
            }
        });

        // INVISIBLE keeps the top banner's space in the layout, unlike GONE.
        setBannerVisibility(false, true);
    }


    public void showInterstitial() {
        // Show the ad if one is loaded, otherwise start loading one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If nothing is loaded yet, this call only requests an ad. Nothing appears until a
                // later call finds the field set by onAdLoaded.
                if (interstitial!= null) {
                    interstitial.show(activity);

                    interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Load the next ad and drop the one already shown
                            loadInterstitial();
                            interstitial = null ;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent( AdError adError) {
                            // A failed show clears the field without reloading, so the next
                            // showInterstitial call starts the load.
                            interstitial = null ;
                        }

                        @Override
                        public void onAdImpression() {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                } else {
                    loadInterstitial();
                }
            }
        });

    }

    /**
     * Posting to the UI thread lets the game call this from another thread. Both flags are final
     * so the Runnable can capture them.
     */
    public void setBannerVisibility(final boolean top, final boolean bottom) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (top) {
                    topBanner.setVisibility(View.VISIBLE);

                } else {
                    topBanner.setVisibility(View.INVISIBLE);

                }
                if(bottom) {
                    bottomBanner.setVisibility(View.VISIBLE);
                }else{
                    bottomBanner.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


}
