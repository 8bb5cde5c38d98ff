// Stand-in for the Facebook Audience Network SDK: the error that a failed load reports.
package com.facebook.ads;

public class AdError {
    public final String message;

    AdError(String message) {
        this.message = message;
    }
}
