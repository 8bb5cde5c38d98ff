// Stand-in for the Facebook Audience Network SDK's native ad: a loaded ad's texts are made from
// its placement id.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd<NativeAdListener> {

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdHeadline() {
        return "Facebook ad " + placementId;
    }

    public String getAdCallToAction() {
        return "Install now";
    }
}
