// Stand-in for AndroidX AppCompat's ActionBar (not served here), over the framework action bar.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows home as up. */
    public void r(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Shows home. */
    public void s(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }
}
