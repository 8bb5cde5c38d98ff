// Stand-in for the Facebook Audience Network SDK's load configs: it carries the listener that
// buildLoadAdConfig().withAdListener(...).build() gives to loadAd.
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
