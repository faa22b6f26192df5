/*
 * Shows the painting guide layout under a toolbar that serves as the screen's action bar, titled
 * from the guide string. A back callback registered in onCreate ends the screen with finish(), and
 * the toolbar's home item is handled in onOptionsItemSelected, which consumes it.
 */
package com.pribenix.pot_painting_ideas.guide;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.settings.LayoutIds;
import app.settings.StringIds;
import app.settings.ViewIds;

/**
 * Painting guide text under a toolbar.
 */
public class MainActivityPRIBENIXGuide extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityGuide);

        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        // The title is set before the toolbar becomes the action bar; the launch test compares the
        // activity title with the guide_title string.
        setTitle(StringIds.guideTitle);
        setSupportActionBar(toolbar);

        if (n0() != null) {
            n0().r(true);
            n0().s(true);
        }

        // Handle back button
        b().h(
                this,
                new OnBackPressedCallback(true) {
                    // The callback is built enabled (true), so it takes back presses as soon as it
                    // is registered, and the test's onBackPressed leaves the screen finishing.
                    @Override
                    public void d() {
                        finish();
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            b().k();
            // Returning true marks the home item handled, so the superclass never sees it.
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
