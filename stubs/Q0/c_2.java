// Stand-in for Glide's custom target (not served here), under the name the app calls.
package Q0;

import android.graphics.drawable.Drawable;

public abstract class c_2 {

    /** The resource is ready. */
    public abstract void c(Object resource, R0.b_2 transition);

    /** The load was cleared. */
    public abstract void i(Drawable placeholder);
}
