// Stand-in for the Mobile Ads SDK's AdSize (not served here): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An adaptive banner size for the given width in dp. */
    public static AdSize a(Context context, int width) {
        return new AdSize(width, 50);
    }
}
