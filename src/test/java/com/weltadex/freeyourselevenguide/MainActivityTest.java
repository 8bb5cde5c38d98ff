/*
 * Checks MainActivity's topic cards. Each card sets MainActivity.count to its index and opens
 * Final_Activity behind a "Please Wait..." loader. After a real launch through the local
 * ApiServer, the interstitial shows over the topic once the loader closes.
 */
package com.weltadex.freeyourselevenguide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    static final int[] CARDS = {R.id.cardwhats, R.id.cardplay, R.id.cardearn, R.id.cardcricket, R.id.cardabout, R.id.cardwithdraw};

    @Test
    public void eachCardSetsItsCountAndOpensTheTopic() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < CARDS.length; i++) {
            main.findViewById(CARDS[i]).performClick();
            assertEquals(i, MainActivity.count);
            assertEquals("Please Wait...", shadowOf(main.loader).getMessage().toString());
            // Without a launch, the loader is already dismissed by the time the click returns.
            assertTrue(shadowOf(main.loader).hasBeenDismissed());
            assertFalse(main.loader.isShowing());
            open(Final_Activity.class);
        }
    }

    @Test
    public void aLoadedInterstitialShowsOverTheTopicAfterTheLoader() throws Exception {
        serve();
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeStart_Activity home = open(HomeStart_Activity.class);
        // Closing the ad over home and then idling lets the interstitial reload, so one is ready
        // for the topic.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.rel_enter).performClick();
        MainActivity main = open(MainActivity.class);

        main.findViewById(R.id.cardearn).performClick();
        assertTrue(main.loader.isShowing());
        // The topic opens only after two seconds of looper time have passed and the loader is
        // gone.
        assertStartedNothing();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(main.loader.isShowing());
        Final_Activity topic = open(Final_Activity.class);
        assertInterstitialOver(topic, "Facebook ad " + setting("fbinter"));
    }
}
