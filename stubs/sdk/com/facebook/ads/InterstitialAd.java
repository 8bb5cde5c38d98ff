// Stand-in for the Facebook Audience Network SDK's interstitial: show() puts a plain dialog with
// the ad over the next screen that comes up, as the SDK's own ad screen would be.
package com.facebook.ads;

import android.content.Context;

import standin.InterstitialScreen;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    private final Context context;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        final InterstitialAdListener shownTo = listener;
        InterstitialScreen.show(context, "Facebook ad " + placementId, new Runnable() {
            @Override
            public void run() {
                shownTo.onInterstitialDisplayed(InterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                shownTo.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
