/*
 * Builds screens directly under Robolectric with SplashActivity's statics set by hand, after
 * freshProcess has reset them. It checks the native ad flow of Adsutils, the enter and rate
 * actions, and how the btn1 and btn2 status and url drive the four link buttons. No backend runs
 * here, so every value the screens read comes from the statics that each test sets.
 */
package com.weltadex.freeyourselevenguide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeStart_ActivityTest extends AppTestBase {

    static final int[] LINKS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};

    /**
     * Each call runs onCreate anew, so the screen sees statics that were changed after an earlier
     * home() call.
     */
    static HomeStart_Activity home() {
        return Robolectric.buildActivity(HomeStart_Activity.class).setup().get();
    }

    /**
     * Only the first child counts; an empty container gives "".
     */
    static String adText(Activity screen) {
        ViewGroup container = screen.findViewById(R.id.native_ad_container);
        return container.getChildCount() == 0 ? "" : ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void nativeAdShowsOnEachScreenBehindTheLoadingDialog() throws Exception {
        SplashActivity.adstatus = "1";
        SplashActivity.fbnative = setting("fbnative");
        SplashActivity.admobnative = setting("admobnative");
        for (Class<? extends Activity> type : Arrays.asList(HomeStart_Activity.class, MainActivity.class, Final_Activity.class)) {
            // Cleared so that the assertions see the dialog this screen opened, not the previous
            // screen's.
            Adsutils.dialog = null;
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // Idling runs the posted load callbacks, so by the time of the assertions the dialog
            // has been shown and dismissed.
            shadowOf(getMainLooper()).idle();
            assertEquals("Loading Ads...", shadowOf(Adsutils.dialog).getMessage().toString());
            assertFalse(shadowOf(Adsutils.dialog).isCancelable());
            assertTrue(ShadowDialog.getShownDialogs().contains(Adsutils.dialog));
            assertTrue(shadowOf(Adsutils.dialog).hasBeenDismissed());
            // With both ids set, the Facebook ad is the one shown, on all three screens.
            assertEquals("Facebook ad " + SplashActivity.fbnative + "\nInstall now", adText(screen));
        }
    }

    @Test
    public void nativeAdFromAdMobAloneFailsQuietlyAndStaysOffWithAds() throws Exception {
        SplashActivity.adstatus = "1";
        SplashActivity.admobnative = setting("admobnative");
        Activity screen = home();
        shadowOf(getMainLooper()).idle();
        assertEquals("AdMob ad " + SplashActivity.admobnative + "\nInstall now", adText(screen));

        // A failing Facebook placement leaves the container empty even though admobnative is still
        // set: the dialog closes and no AdMob ad follows.
        SplashActivity.fbnative = "not-a-placement";
        screen = home();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(Adsutils.dialog).hasBeenDismissed());
        assertEquals("", adText(screen));

        // With adstatus "2" ads are off and no dialog is created at all.
        SplashActivity.adstatus = "2";
        Adsutils.dialog = null;
        screen = home();
        shadowOf(getMainLooper()).idle();
        assertNull(Adsutils.dialog);
        assertEquals("", adText(screen));
    }

    @Test
    public void enterOpensTheTopicListAndKeepsHomeBelow() {
        HomeStart_Activity home = home();
        home.findViewById(R.id.rel_enter).performClick();
        open(MainActivity.class);
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        home().findViewById(R.id.rel_rate).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.weltadex.freeyourselevenguide", rate.getDataString());
    }

    @Test
    public void linkButtonsShowWhenALinkIsOnAndOpenItInAChromeTab() {
        HomeStart_Activity home = home();
        for (int link : LINKS) {
            // With both statuses at their process-start values every button is gone, and clicking
            // one starts nothing.
            assertEquals(View.GONE, home.findViewById(link).getVisibility());
            home.findViewById(link).performClick();
            assertStartedNothing();
        }

        SplashActivity.btn2stat = "1";
        SplashActivity.btn2url = "https://example.org/news";
        home = home();
        for (int link : LINKS) {
            assertEquals(View.VISIBLE, home.findViewById(link).getVisibility());
            home.findViewById(link).performClick();
            assertChromeTab(SplashActivity.btn2url);
        }

        SplashActivity.btn1stat = "1";
        SplashActivity.btn1url = "https://example.com/tips";
        home = home();
        // With both links on, btn1 and btn3 open btn1url and btn2 and btn4 open btn2url; with btn2
        // alone on, all four open btn2url.
        String[] firstChoice = {SplashActivity.btn1url, SplashActivity.btn2url, SplashActivity.btn1url, SplashActivity.btn2url};
        for (int i = 0; i < LINKS.length; i++) {
            assertEquals(View.VISIBLE, home.findViewById(LINKS[i]).getVisibility());
            home.findViewById(LINKS[i]).performClick();
            assertChromeTab(firstChoice[i]);
        }
    }

    /**
     * A Chrome Custom Tab is an ACTION_VIEW intent aimed at the com.android.chrome package,
     * carrying the Custom Tabs session extra and the expected URL.
     */
    private static void assertChromeTab(String url) {
        Intent tab = nextStarted();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals(url, tab.getDataString());
    }
}
