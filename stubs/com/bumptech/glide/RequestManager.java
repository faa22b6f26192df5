// Stand-in for Glide's RequestManager (not served here).
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** Loads a URL, to be shown in a view. */
    public RequestBuilder r(String url) {
        return new RequestBuilder(context).s0(url);
    }

    /** Asks for a bitmap. */
    public RequestBuilder l() {
        return new RequestBuilder(context);
    }
}
