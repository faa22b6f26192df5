// Stand-in for the Mobile Ads SDK's AdError (not served here).
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    /** The error message. */
    public String c() {
        return message;
    }
}
