// Stand-in for AndroidX Activity's OnBackPressedDispatcher (not served here): the newest enabled
// callback handles back, else the activity's plain back runs.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class OnBackPressedDispatcher {

    private final Runnable fallback;
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Adds a callback for the owner, whose own dispatcher this is. */
    public void h(Activity owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    /** Presses back. */
    public void k() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).d();
                return;
            }
        }
        fallback.run();
    }
}
