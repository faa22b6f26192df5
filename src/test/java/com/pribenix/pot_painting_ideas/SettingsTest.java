/*
 * Checks the settings screen: releasing the column bar stores the column count, never below 1, and
 * updates its label, and the version row shows the app version. The save is triggered by calling
 * the bar's stop-tracking listener directly after each setProgress.
 */
package com.pribenix.pot_painting_ideas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void releasingTheColumnBarSavesAtLeastOneColumnAndTheVersionRowShowsTheVersion() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SeekBar bar = settings.findViewById(ViewIds.columnSeekBar);
        TextView label = settings.findViewById(ViewIds.columnLabel);

        bar.setProgress(4);
        // Saving happens when the drag ends, so setProgress alone would store nothing.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("4", label.getText().toString());
        // Progress 4 stores 4; the default of 3 differs, so the read proves a value was written.
        assertEquals(4, settings.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE).getInt("grid_columns", 3));

        bar.setProgress(0);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Progress 0 is raised to 1 in both the label and the stored value, so the grid is never
        // asked for zero columns.
        assertEquals("1", label.getText().toString());
        assertEquals(1, settings.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE).getInt("grid_columns", 3));

        assertEquals("Ver. 1.0", ((TextView) settings.findViewById(ViewIds.versionText)).getText().toString());
    }
}
