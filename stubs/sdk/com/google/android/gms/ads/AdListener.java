// Stand-in for Google Mobile Ads (com.google.android.gms.ads, the generation with
// InterstitialAd and UnifiedNativeAd), which no registry here serves: only the members that this
// app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
