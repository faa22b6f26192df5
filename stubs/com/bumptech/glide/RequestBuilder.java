// Stand-in for Glide's RequestBuilder (not served here): it reads a "file:///android_asset/NAME"
// URL from the context's assets and decodes it with BitmapFactory, at once and with no cache.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class RequestBuilder {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private String url;

    RequestBuilder(Context context) {
        this.context = context;
    }

    /** Sets the URL to load. */
    public RequestBuilder s0(String url) {
        this.url = url;
        return this;
    }

    /** Takes the cache setting; this stand-in keeps no cache. */
    public RequestBuilder f(z0.j_2 strategy) {
        return this;
    }

    /** Shows the image in the view. */
    public void p0(ImageView view) {
        Bitmap bitmap = decode();
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /** Hands the bitmap to the target. */
    public void m0(Q0.c_2 target) {
        Bitmap bitmap = decode();
        if (bitmap != null) {
            target.c(bitmap, null);
        }
    }

    private Bitmap decode() {
        if (url == null || !url.startsWith(ASSET_PREFIX)) {
            Log.w("Glide", "Only asset URLs are loaded: " + url);
            return null;
        }
        try (InputStream in = context.getAssets().open(url.substring(ASSET_PREFIX.length()))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w("Glide", "Failed to load " + url, e);
            return null;
        }
    }
}
