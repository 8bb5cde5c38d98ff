package com.weltadex.freeyourselevenguide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appbackend.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the app's tests share: a fresh process, the backend stand-in, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final File SHIPPED = new File("stubs/backend/settings/com.weltadex.freeyourselevenguide.json");
    /** A value for serve() that leaves the key out. */
    static final Object MISSING = new Object();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer backend;

    /** SplashActivity's statics as the process starts, taken before the first test changes them. */
    private static final Map<Field, Object> PROCESS_START = new HashMap<>();

    /** The statics live as long as the app's process: each test starts a fresh one. */
    @Before
    public void freshProcess() throws IllegalAccessException {
        for (Field field : SplashActivity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                if (!PROCESS_START.containsKey(field)) {
                    PROCESS_START.put(field, field.get(null));
                }
                field.set(null, PROCESS_START.get(field));
            }
        }
        MainActivity.count = 0;
        Adsutils.dialog = null;
        System.clearProperty("backend.url");
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop(0);
        }
    }

    /** Serves the shipped settings with the given keys changed: a null value is a JSON null. */
    void serve(Object... changes) throws Exception {
        JSONObject settings = shipped();
        for (int i = 0; i < changes.length; i += 2) {
            if (changes[i + 1] == MISSING) {
                settings.remove((String) changes[i]);
            } else {
                settings.put((String) changes[i], changes[i + 1] == null ? JSONObject.NULL : changes[i + 1]);
            }
        }
        File dir = folder.newFolder();
        Files.write(new File(dir, SHIPPED.getName()).toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        backend = ApiServer.start(dir);
    }

    static JSONObject shipped() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(SHIPPED.toPath()), StandardCharsets.UTF_8));
    }

    static String setting(String key) throws Exception {
        return shipped().getString(key);
    }

    /** Starts the app and runs the looper until the splash leaves or shows its loader. */
    static SplashActivity launch() throws InterruptedException {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(() -> splash.isFinishing() || splash.loader.isShowing());
        return splash;
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("the app did not settle", done.getAsBoolean());
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the app started last, as Android would. */
    static <T extends Activity> T open(Class<T> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void assertStartedNothing() {
        assertNull(nextStarted());
    }

    /** The interstitial stand-ins show their ad as a dialog over the screen on top. */
    static Dialog assertInterstitialOver(Activity screen, String text) {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(screen, ((ContextWrapper) ad.getContext()).getBaseContext());
        assertEquals(text, shadowOf((AlertDialog) ad).getMessage().toString());
        return ad;
    }
}
