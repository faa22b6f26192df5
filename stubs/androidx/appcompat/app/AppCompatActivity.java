// Stand-in for AndroidX AppCompat's AppCompatActivity (not served here), built on the framework
// Activity; it carries only the members this app calls, under the names it calls them by.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    private final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(super::onBackPressed);
    private ActionBar actionBar;

    /** The toolbar becomes this screen's action bar: title, up arrow and options menu show in it. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        actionBar = new ActionBar(getActionBar());
    }

    /** The support action bar, or null before one is set. */
    public ActionBar n0() {
        return actionBar;
    }

    /** The back dispatcher. */
    public OnBackPressedDispatcher b() {
        return dispatcher;
    }

    /** The system back key goes through the dispatcher, so registered callbacks run. */
    @Override
    public void onBackPressed() {
        dispatcher.k();
    }
}
