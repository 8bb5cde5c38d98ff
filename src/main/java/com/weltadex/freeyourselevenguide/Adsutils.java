/*
 * Puts a native ad on a screen behind a blocking progress dialog. A screen calls showAdsDialog
 * first, then one of the two loaders. Each loader's callbacks read the static dialog when they
 * fire and dismiss it on success and on failure alike, so the dialog must be set before a load
 * completes. A success appends a plain TextView, not a native ad layout, to native_ad_container.
 */
package com.weltadex.freeyourselevenguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Native ads for the screens after the splash. A screen shows the dialog, then loads one native
 * ad: loadNativeAda with SplashActivity.fbnative, refreshAda with SplashActivity.admobnative. A
 * loaded ad's headline and call to action go into the screen's native_ad_container; either way
 * the dialog goes.
 */
public class Adsutils {

    /**
     * Holds the most recent dialog from showAdsDialog; a callback dismisses whichever dialog is
     * stored when it fires, which need not be the one shown before its load began.
     */
    static ProgressDialog dialog;

    public static void showAdsDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        // Not cancelable, so only a load callback closes it.
        dialog.setCancelable(false);
        dialog.setMessage("Loading Ads...");
        dialog.show();
    }

    public static void loadNativeAda(final Activity activity) {
        final NativeAd nativeAd = new NativeAd(activity, SplashActivity.fbnative);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        TextView adView = new TextView(activity);
                        // The text is the headline, a newline, then the call to action; each
                        // success adds another child, so loading twice on one screen leaves two
                        // views.
                        adView.setText(nativeAd.getAdHeadline() + "\n" + nativeAd.getAdCallToAction());
                        ((ViewGroup) activity.findViewById(R.id.native_ad_container)).addView(adView);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                })
                .build());
    }

    public static void refreshAda(final Activity activity) {
        AdLoader adLoader = new AdLoader.Builder(activity, SplashActivity.admobnative)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        TextView adView = new TextView(activity);
                        adView.setText(ad.getHeadline() + "\n" + ad.getCallToAction());
                        ((ViewGroup) activity.findViewById(R.id.native_ad_container)).addView(adView);
                        dialog.dismiss();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        dialog.dismiss();
                    }
                })
                .build();
        // Starts the load; results come only through the two listeners built above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
