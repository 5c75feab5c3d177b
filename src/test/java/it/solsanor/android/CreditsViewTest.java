/*
 * Robolectric tests for CreditsView, run against a shadowed connectivity manager whose mobile and
 * Wi-Fi entries are rewritten before each activity is built with setup(). The tests check that the
 * banner sits inside R.id.adv, that the back button returns RESULT_OK with an empty intent and
 * finishes, and that the ad request is loaded only when mobile is connected. The main looper's
 * clock is moved with idleFor to time the delayed load.
 */
package it.solsanor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CreditsViewTest {
    /**
     * Shadow of the application's connectivity service, shared by network() and the tests, so
     * CreditsView reads whatever state was written here last.
     */
    private final ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));

    /** Replaces a network with one named as Android names it. */
    private void network(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, type, 0, true, connected);
        // newInstance takes no type name, so the field is set by reflection to make getTypeName()
        // return the given string.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        connectivity.setNetworkInfo(type, info);
    }

    /**
     * Runs before every test, so each one starts with mobile connected and Wi-Fi down unless it
     * rewrites them.
     */
    @Before
    public void mobileConnectedWifiNot() {
        network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
        network(ConnectivityManager.TYPE_WIFI, "WIFI", false);
    }

    @Test
    public void opensCreditsWithBannerInAdv() {
        CreditsView view = Robolectric.buildActivity(CreditsView.class).setup().get();
        assertSame(view.findViewById(R.id.adv), view.adView.getParent());
        assertTrue(view.findViewById(R.id.btnIndietro).isShown());
    }

    @Test
    public void backGivesOkWithEmptyIntentAndCloses() {
        CreditsView view = Robolectric.buildActivity(CreditsView.class).setup().get();
        view.findViewById(R.id.btnIndietro).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        Intent result = shadowOf(view).getResultIntent();
        // filterEquals ignores extras, which is why the next line checks them separately.
        assertTrue(new Intent().filterEquals(result));
        assertNull(result.getExtras());
        assertTrue(view.isFinishing());
    }

    @Test
    public void mobileShowsBannerAndLoadsAdAfterFiveSeconds() {
        long start = SystemClock.uptimeMillis();
        CreditsView view = Robolectric.buildActivity(CreditsView.class).setup().get();
        assertTrue(view.isMobileConnected());
        assertEquals(View.VISIBLE, view.adView.getVisibility());
        // setup() itself moves the clock on a little: wait up to 1 ms before 5 s from start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4999 - SystemClock.uptimeMillis()));
        // If setup() moved the clock by 10 ms, the idle above was 4989 ms, reaching start+4999. No
        // request exists yet, and one more millisecond loads it, so the delay is exactly 5000 ms.
        assertNull(view.adView.getAdRequest());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertSame(view.adRequest, view.adView.getAdRequest());
    }

    @Test
    public void noMobileHidesBannerAndLoadsNoAd() {
        network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);
        CreditsView mobileOff = Robolectric.buildActivity(CreditsView.class).setup().get();
        connectivity.setActiveNetworkInfo(null); // drops every network, so Wi-Fi stands alone
        network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
        CreditsView wifiOnly = Robolectric.buildActivity(CreditsView.class).setup().get();
        // Five seconds covers the delay measured above, so a missing request cannot come from
        // waiting too little.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (CreditsView view : new CreditsView[] {mobileOff, wifiOnly}) {
            assertFalse(view.isMobileConnected());
            assertEquals(View.INVISIBLE, view.adView.getVisibility());
            assertNull(view.adView.getAdRequest());
        }
    }
}
