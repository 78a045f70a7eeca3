/*
 * Starts AndroidLauncher under Robolectric and checks its banner views and its interstitial. The
 * shadow makes libGDX's GL 2.0 check pass, so the activity can be created without EGL. The
 * interstitial helper reads BannerAds' private field by reflection.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /** Stands in for the device's GL check, which needs EGL. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    AndroidLauncher activity;
    View top, bottom;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        top = activity.findViewById(R.id.topBanner);
        bottom = activity.findViewById(R.id.bottomBanner);
    }

    /**
     * The main looper is idled before the read, so anything posted to the main thread has run
     * before the field is checked.
     */
    Object interstitial() throws Exception {
        Field field = BannerAds.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        shadowOf(Looper.getMainLooper()).idle();
        return field.get(activity.bannerAds);
    }

    /**
     * With the defaults only the bottom banner shows, and setAdsVisible(true, false) swaps the
     * two. MainMenuScreen.listener must hold the activity itself.
     */
    @Test
    public void launcherShowsTheBottomBannerAndHostsTheGame() {
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertSame(activity, MainMenuScreen.listener);

        activity.setAdsVisible(true, false);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());
    }

    /**
     * No interstitial is held right after start. onClose leads to one being held, and onReady
     * leads to a different object replacing it.
     */
    @Test
    public void interstitialIsLoadedThenShownAndReplaced() throws Exception {
        assertNull(interstitial());
        activity.onClose();
        Object loaded = interstitial();
        assertNotNull(loaded);

        activity.onReady();
        Object next = interstitial();
        assertNotNull(next);
        assertNotSame(loaded, next);
    }
}
