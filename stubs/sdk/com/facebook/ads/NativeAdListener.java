// Stand-in for the Facebook Audience Network SDK: a native ad's callbacks.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
