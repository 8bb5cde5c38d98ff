/*
 * Runs the app end to end and prints what a user would see. ApiServer starts on the shipped
 * settings folder and sets backend.url, and the splash is built and printed. The main looper then
 * idles in 100 ms steps, and each activity the app starts is built from its intent and printed.
 * Once no new screen opens in time, the dialogs still showing are printed last.
 */
package com.weltadex.freeyourselevenguide;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import appbackend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, not a test (surefire's default patterns leave it out): the backend stand-in
 * with the settings in stubs/backend/settings, then the app from SplashActivity under
 * Robolectric. It prints each screen that opens, and each dialog over it, with their texts.
 * Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer.start(new File("stubs/backend/settings"));
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        // The first screen gets up to 10 seconds, and each new screen moves the end to one second
        // later; a home opened at 2 seconds ends the run near 3 seconds.
        long settledAt = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < settledAt) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // Built from the intent's component name, as Android would open it.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                settledAt = System.currentTimeMillis() + 1_000;
            }
            Thread.sleep(10);
        }
        // Only dialogs still showing at the end are printed, in the order they were shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                print("dialog", dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        print(root);
    }

    /**
     * Skips hidden views along with their subtrees, prints non-empty TextViews indented
     * (continuation lines included), and walks into every other ViewGroup.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace("\n", "\n   "));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
