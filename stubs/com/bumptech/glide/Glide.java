// Stand-in for Glide (not served here): image requests bound to a context.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class Glide {

    private Glide() {
    }

    /** Requests for a context. */
    public static RequestManager t(Context context) {
        return new RequestManager(context);
    }

    /** Requests for an activity. */
    public static RequestManager u(Activity activity) {
        return new RequestManager(activity);
    }
}
