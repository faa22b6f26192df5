// Stand-in for the Mobile Ads SDK's LoadAdError (not served here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    LoadAdError(String message) {
        super(message);
    }
}
