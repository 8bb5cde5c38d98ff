/*
 * Checks that Final_Activity shows in txtdata the topic string that matches MainActivity.count,
 * building a fresh screen for each count from 0 to 5.
 */
package com.weltadex.freeyourselevenguide;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Final_ActivityTest extends AppTestBase {

    @Test
    public void showsTheTopicOfTheCount() {
        // Indexed by count, in the same order as the cards in MainActivityTest.
        int[] topics = {R.string.whats, R.string.Howtoplay, R.string.Earn, R.string.Cricket, R.string.About, R.string.Withdraw};
        for (int count = 0; count < topics.length; count++) {
            MainActivity.count = count;
            Final_Activity screen = Robolectric.buildActivity(Final_Activity.class).setup().get();
            TextView txtdata = screen.findViewById(R.id.txtdata);
            assertEquals(screen.getString(topics[count]), txtdata.getText().toString());
        }
    }
}
