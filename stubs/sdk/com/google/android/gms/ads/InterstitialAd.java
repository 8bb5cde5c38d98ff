// Stand-in for Google Mobile Ads' interstitial: show() puts a plain dialog with the ad over the
// next screen that comes up, as the SDK's own ad screen would be.
package com.google.android.gms.ads;

import android.content.Context;

import standin.InterstitialScreen;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(adUnitId, listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        final AdListener shownTo = listener;
        InterstitialScreen.show(context, "AdMob ad " + adUnitId, new Runnable() {
            @Override
            public void run() {
                shownTo.onAdOpened();
            }
        }, new Runnable() {
            @Override
            public void run() {
                shownTo.onAdClosed();
            }
        });
    }
}
