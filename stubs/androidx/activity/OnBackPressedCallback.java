// Stand-in for AndroidX Activity's OnBackPressedCallback (not served here).
package androidx.activity;

public abstract class OnBackPressedCallback {

    final boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    /** Handles back. */
    public abstract void d();
}
