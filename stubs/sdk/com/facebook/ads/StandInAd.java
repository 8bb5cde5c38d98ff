// Stand-in for the Facebook Audience Network SDK: what its ads share. A load answers later on the
// main looper; it succeeds when the placement id has the SDK's form, digits_digits.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd<L extends AdListener> implements Ad {
    final String placementId;
    L listener;
    boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId != null && placementId.matches("\\d+_\\d+")) {
                    loaded = true;
                    listener.onAdLoaded(StandInAd.this);
                } else {
                    listener.onError(StandInAd.this, new AdError("No fill for placement " + placementId));
                }
            }
        });
    }
}
