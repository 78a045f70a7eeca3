package app.game;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import res.Ids;
import res.Strings;

/**
 * Owns the two banner views and one interstitial slot; every visibility change and show call is
 * posted to the UI thread with runOnUiThread.
 */
public class BannerAds {

    private Activity activity;
    private l1.a_2 interstitial ;
    private RelativeLayout layout;
    private AdView topBanner, bottomBanner;

    private String interstitialUnitId ;
    private String bannerUnitId ;

    /**
     * The layout must already contain the Ids.topBanner and Ids.bottomBanner views; setupBanners
     * dereferences both, so a missing one throws here.
     */
    public BannerAds(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
        bannerUnitId = activity.getString(Strings.bannerUnitId);
        this.interstitialUnitId = activity.getString(Strings.interstitialUnitId);
        setupBanners();
    }

    /**
     * Each call replaces the interstitial field from whichever callback runs: null from a, the
     * given object from b.
     */
    private void loadInterstitial() {
        z0.g_2 adRequest = new z0.g_2.a_2().g();
        l1.a_2.b(activity, interstitialUnitId, adRequest, new l1.b_2() {
            @Override
            public void a( z0.l_2 loadAdError) {
                interstitial = null ;
            }
            @Override
            public void b( l1.a_2 ad) {
                interstitial = ad;
            }
        });
    }
    public void setupBanners() {
        topBanner = layout.findViewById(Ids.topBanner);
        bottomBanner = layout.findViewById(Ids.bottomBanner);

        z0.g_2.a_2 adRequestBuilderTop = new z0.g_2.a_2();

        topBanner.b(adRequestBuilderTop.g());

        z0.g_2.a_2 adRequestBuilderBottom = new z0.g_2.a_2();

        bottomBanner.b(adRequestBuilderBottom.g());

        // Raises both banners to the top of the layout's z-order so views added later as siblings
        // don't cover them.
        topBanner.bringToFront();
        bottomBanner.bringToFront();

        bottomBanner.setAdListener(new z0.d_2(){
            @Override
            public void d() {
            }

            @Override
            public void g() {
            }
        });

        // Initial state: top banner hidden, bottom banner shown.
        setBannerVisibility(false, true);
    }


    /**
     * With nothing held, a call only starts a load; nothing is shown until a later call finds it.
     */
    public void showInterstitial() {
        // Show the ad if one is loaded, otherwise start loading one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitial!= null) {
                    interstitial.e(activity);

                    interstitial.c(new z0.k_2() {
                        @Override
                        public void a() {
                        }

                        @Override
                        public void b() {
                            // Load the next ad and drop the one already shown
                            loadInterstitial();
                            interstitial = null ;
                        }

                        @Override
                        public void c( z0.b_2 adError) {
                            // Dropping the object here means the next call requests a fresh one
                            // instead of reusing this one.
                            interstitial = null ;
                        }

                        @Override
                        public void d() {
                        }

                        @Override
                        public void e() {
                        }
                    });
                } else {
                    loadInterstitial();
                }
            }
        });

    }

    public void setBannerVisibility(final boolean top, final boolean bottom) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (top) {
                    topBanner.setVisibility(View.VISIBLE);

                } else {
                    // INVISIBLE, not GONE, keeps the banner's space in the RelativeLayout, so
                    // views placed relative to it don't shift.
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
