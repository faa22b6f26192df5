/*
 * Prints the launcher screen's visible view tree with one line per view and two more spaces of
 * indent per level. Each line shows the view's resource entry name or "-", its class and, for text
 * views, its text. While printing, it counts the pageNumber views it reaches, so the total is the
 * number of strip items actually shown.
 */
package com.pribenix.pot_painting_ideas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.ViewIds;

/**
 * The start, outside the test run (mvn test -Dtest=Start): resolves the launcher activity from the
 * manifest, takes it through its lifecycle under Robolectric and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Increased only by print, so it holds the count only after the whole tree has been walked.
     */
    private int stripItems;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + screen.getName());
        print(activity.getWindow().getDecorView(), "");
        System.out.println("Items in the strip: " + stripItems);
    }

    private void print(View view, String indent) {
        // Invisible and gone views are skipped along with all their children, so hidden strip
        // items are not counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id print "-", since only real resource ids have an entry name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        if (view.getId() == ViewIds.pageNumber) {
            stripItems++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
