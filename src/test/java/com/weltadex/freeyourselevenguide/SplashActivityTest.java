/*
 * Drives SplashActivity against the local ApiServer, which serves the shipped settings with the
 * keys given to serve() changed. The tests cover the full-screen splash and OneSignal setup, the
 * offline retry alert, and how settings land in SplashActivity's statics. They also cover the
 * appstatus and adstatus switches, backend failures, and the interstitial chain: Facebook first,
 * AdMob when Facebook fails, and home at once when neither loads.
 */
package com.weltadex.freeyourselevenguide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.onesignal.OneSignal;

import java.security.Permission;
import java.time.Duration;

import appbackend.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void launchShowsTheFullScreenSplashSetsUpPushAndGoesOnline() throws Exception {
        serve("adstatus", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Checked right after setup: the window asks for full screen, and the content's first
        // child shows the app name.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        TextView title = (TextView) ((ViewGroup) shadowOf(splash).getContentView()).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        // OneSignal.initialized records the init call made from the splash.
        assertSame(splash, OneSignal.initialized.context);
        assertSame(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.initialized.inFocusDisplaying);
        assertTrue(OneSignal.initialized.unsubscribeWhenNotificationsAreDisabled);
        launch();
        open(HomeStart_Activity.class);
    }

    @Test
    public void offlineAsksToRetryUntilConnected() throws Exception {
        serve("adstatus", "2");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Mobile and Wi-Fi are both disconnected, so the splash sees no network.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert !!!", shadowOf(alert).getTitle().toString());
        assertEquals("Please Check Your Internet Connection", shadowOf(alert).getMessage().toString());
        assertFalse(shadowOf(alert).isCancelable());

        // Retrying while still offline closes the alert and shows a new one.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(alert.isShowing());
        assertTrue(again.isShowing());

        // Wi-Fi coming back on its own is enough: the next retry goes on to load the settings and
        // start home.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        settle(splash::isFinishing);
        assertEquals("2", SplashActivity.adstatus);
        open(HomeStart_Activity.class);
    }

    @Test
    public void remoteSettingsLandInTheStaticsWithJsonNullsAsEmpty() throws Exception {
        // JSON nulls for these four keys come out as empty strings.
        serve("fbinter", null, "admobinter", null, "counter", null, "privacy", null);
        launch();

        // apstatus holds the appstatus key, and fbnativebaner and btn2stat come from
        // fbnativebanner and btn2status.
        assertEquals("1", SplashActivity.apstatus);
        assertEquals("1", SplashActivity.adstatus);
        assertEquals(setting("fbnative"), SplashActivity.fbnative);
        assertEquals(setting("admobnative"), SplashActivity.admobnative);
        assertEquals(setting("fbnativebanner"), SplashActivity.fbnativebaner);
        assertEquals("", SplashActivity.fbinter);
        assertEquals("", SplashActivity.admobinter);
        assertEquals("", SplashActivity.counter);
        assertEquals("", SplashActivity.privacy);
        assertEquals(setting("bannerurl"), SplashActivity.bannerurl);
        assertEquals(setting("btn1url"), SplashActivity.btn1url);
        assertEquals(setting("btn2status"), SplashActivity.btn2stat);
        open(HomeStart_Activity.class);
    }

    @Test
    public void adsOffOpensHomeWithoutReadingTheAdIds() throws Exception {
        serve("adstatus", "2");
        launch();

        // With ads off the ad ids stay empty, but link settings such as btn1url are still read,
        // and home opens no ad dialog.
        assertEquals("", SplashActivity.fbinter);
        assertEquals("", SplashActivity.fbnative);
        assertEquals(setting("btn1url"), SplashActivity.btn1url);
        open(HomeStart_Activity.class);
        assertNull(Adsutils.dialog);
    }

    @Test
    public void killSwitchFinishesTheSplashAndEndsTheProcess() throws Exception {
        serve("appstatus", "2");
        // Turns System.exit into a SecurityException that carries the status; checkPermission
        // allows everything else, so installing and later removing the manager succeed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
            // The exit can come during setup or while settling, so both calls sit inside
            // assertThrows.
            SecurityException exit = assertThrows(SecurityException.class, () -> {
                splash.setup();
                settle(splash.get()::isFinishing);
            });
            // With appstatus "2" the splash finishes, exits with status 0 and starts no screen.
            assertEquals("exit 0", exit.getMessage());
            assertTrue(splash.get().isFinishing());
            assertStartedNothing();
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void backendFailuresOpenAWorkingHomeWithAdsOff() throws Exception {
        // First case: ApiServer.start sets backend.url, and stopping the server leaves that URL
        // pointing at a closed port, so the request fails.
        ApiServer.start(folder.newFolder()).stop(0);
        launch();
        assertHomeWorksWithAdsOff();

        // freshProcess resets the statics and clears backend.url between cases.
        freshProcess();
        // Second case: the settings folder holds no file, so the answer has an empty body.
        backend = ApiServer.start(folder.newFolder());
        launch();
        assertHomeWorksWithAdsOff();

        freshProcess();
        // Third case: ads off, btn1 off and no btn2url key at all.
        serve("adstatus", "2", "btn1status", "2", "btn2url", MISSING);
        launch();
        assertHomeWorksWithAdsOff();
    }

    /**
     * In every case home opens with no ad dialog and all four link buttons gone, and enter still
     * reaches MainActivity.
     */
    private static void assertHomeWorksWithAdsOff() {
        HomeStart_Activity home = open(HomeStart_Activity.class);
        assertNull(Adsutils.dialog);
        for (int button : new int[] {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4}) {
            assertEquals(View.GONE, home.findViewById(button).getVisibility());
        }
        home.findViewById(R.id.rel_enter).performClick();
        open(MainActivity.class);
    }

    @Test
    public void facebookInterstitialShowsOverHomeAfterTheLoaderAndReloadsWhenClosed() throws Exception {
        serve();
        SplashActivity splash = launch();
        // With both interstitials served, the splash shows its loader and starts nothing until two
        // seconds of looper time pass.
        assertTrue(splash.loader.isShowing());
        assertStartedNothing();

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(splash.loader.isShowing());
        assertTrue(splash.isFinishing());
        HomeStart_Activity home = open(HomeStart_Activity.class);
        assertInterstitialOver(home, "Facebook ad " + setting("fbinter")).dismiss();
        // show() clears the loaded flag, so the ad reads as unloaded until idling runs the reload
        // that follows its dismissal.
        assertFalse(SplashActivity.fb_interstitialAd.isAdLoaded());
        shadowOf(getMainLooper()).idle();
        assertTrue(SplashActivity.fb_interstitialAd.isAdLoaded());
        assertEquals("fb", SplashActivity.adtypeint);

        // Started again from the launcher while the process, and its statics, live on.
        launch();
        // The ad reloaded in the still-live statics shows again over the next home.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertInterstitialOver(open(HomeStart_Activity.class), "Facebook ad " + setting("fbinter"));
    }

    @Test
    public void aFailedFacebookInterstitialFallsBackToAdMob() throws Exception {
        // A placement that the Facebook load rejects makes the splash show the AdMob interstitial
        // instead, and that ad also reloads after it is dismissed.
        serve("fbinter", "not-a-placement");
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        HomeStart_Activity home = open(HomeStart_Activity.class);
        assertInterstitialOver(home, "AdMob ad " + setting("admobinter")).dismiss();
        shadowOf(getMainLooper()).idle();
        assertTrue(SplashActivity.ad_interstitialAd.isLoaded());
        // After the fallback, adtypeint reads "admob".
        assertEquals("admob", SplashActivity.adtypeint);
    }

    @Test
    public void noInterstitialLoadedOpensHomeAtOnce() throws Exception {
        // Both interstitials fail, so the splash finishes without the loader wait and intrads
        // stays false.
        serve("fbinter", "not-a-placement", "admobinter", "");
        SplashActivity splash = launch();

        assertTrue(splash.isFinishing());
        assertFalse(SplashActivity.intrads);
        open(HomeStart_Activity.class);
    }
}
