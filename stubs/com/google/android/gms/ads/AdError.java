// Stand-in for the Mobile Ads SDK's AdError (not served here).
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String domain;
    private final String message;

    AdError(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }

    /** The error code. */
    public int a() {
        return code;
    }

    /** The error domain. */
    public String b() {
        return domain;
    }

    /** The error message. */
    public String c() {
        return message;
    }
}
