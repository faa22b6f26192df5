/*
 * Lets the user pick the grid column count with a seek bar and stores it under "grid_columns" in
 * "settings_prefs", the same file and key the grid screen reads on create and resume. It shows the
 * app's version name and has rows for sharing the app, opening the publisher's store search,
 * sending feedback by email and opening the privacy policy page. Each row's click handler only
 * calls the matching action method. The column count is written when the seek bar is released, not
 * during the drag.
 */
package com.pribenix.pot_painting_ideas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.settings.AppSettings;
import app.settings.LayoutIds;
import app.settings.ViewIds;

import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    // Views
    private SeekBar columnSeekBar;
    // Managers
    private SharedPreferences settingsPrefs;
    // Rows
    LinearLayout shareRow,
            rateRow,
            feedbackRow,
            privacyRow;
    // Labels
    TextView upperSeekBarLabel,
            versionText;

    private void onShareClicked(final View v) {
        shareApp();
    }

    private void onRateClicked(final View v) {
        openMarketPage();
    }

    private void onFeedbackClicked(final View v) {
        sendFeedbackEmail();
    }

    private void onPrivacyClicked(final View v) {
        openWebsite();
    }

    /**
     * Addresses the mail to the support address with the package name as the subject.
     * startActivity is not wrapped here, so if no app handles the intent,
     * ActivityNotFoundException reaches the click handler.
     */
    private void sendFeedbackEmail() {
        final String subject = getPackageName();
        final String to = AppSettings.supportEmail;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[] {to});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

        intent.setType("text/plain");

        List<ResolveInfo> resInfoList =
                getPackageManager().queryIntentActivities(intent, 0);

        // Prefer a Gmail client when one is installed
        ResolveInfo best = null;
        // A later match replaces an earlier one, so the last matching app in the resolved list is
        // the one chosen. With no match, the intent stays implicit and the system picks the app or
        // asks.
        for (ResolveInfo info : resInfoList) {
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        }
        if (best != null) {
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }

        startActivity(intent);
    }

    private void openMarketPage() {
        try {
            // If no app can open the market URI, the exception is caught and the tap does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + AppSettings.publisherId)));
        } catch (android.content.ActivityNotFoundException ignored) {}
    }

    private void openWebsite() {
        try {
            // If no app can open the URL, the exception is caught and the tap does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.privacyPolicyUrl)));
        } catch (android.content.ActivityNotFoundException ignored) {}
    }

    private void shareApp() {
        // The store link is built from this package's name, so it always points at the installed
        // app's own listing.
        final String message_end = "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
        final String message = "Hey my friend(s) check out this amazing application \n " + message_end;
        final Intent message_intent = new Intent(android.content.Intent.ACTION_SEND);
        message_intent.setType("text/plain");
        message_intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
        message_intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        // createChooser makes the system show the list of apps on every share instead of going to
        // a default app.
        startActivity(Intent.createChooser(message_intent, "Share via"));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySettings);

        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        setTitle("Settings");
        setSupportActionBar(toolbar);

        if (n0() != null) {
            n0().r(true);
            n0().s(true);
        }

        versionText = findViewById(ViewIds.versionText);
        try {
            // Looks up this app's own package. If the lookup fails, the error is only printed and
            // the label keeps its text from the layout.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = info.versionName;
            versionText.setText("Ver. " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        shareRow = findViewById(ViewIds.shareRow);
        rateRow = findViewById(ViewIds.rateRow);
        feedbackRow = findViewById(ViewIds.feedbackRow);
        privacyRow = findViewById(ViewIds.privacyRow);

        // Set click listeners
        shareRow.setOnClickListener(this::onShareClicked);
        rateRow.setOnClickListener(this::onRateClicked);
        feedbackRow.setOnClickListener(this::onFeedbackClicked);
        privacyRow.setOnClickListener(this::onPrivacyClicked);

        // SeekBar
        columnSeekBar = findViewById(ViewIds.columnSeekBar);
        upperSeekBarLabel = findViewById(ViewIds.columnLabel);

        // Load saved columns
        settingsPrefs = getSharedPreferences("settings_prefs", MODE_PRIVATE);
        // The default of 3 matches the grid screen's default, so both show the same value before
        // anything is saved.
        int savedColumns = settingsPrefs.getInt("grid_columns", 3);
        // The listener is attached only after this line, so setting the progress here does not run
        // it; that is why the label is set directly on the next line.
        columnSeekBar.setProgress(savedColumns);
        upperSeekBarLabel.setText(savedColumns + "");

        columnSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A progress of 0 is shown as 1, the same value that onStopTrackingTouch will
                // save.
                int safeProgress = Math.max(1, progress);
                upperSeekBarLabel.setText(safeProgress + ""); // Update label in real-time
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only when the finger lifts, so dragging from 2 through to 6 writes 6 once.
                // apply writes in the background, and the grid screen reads the value in its
                // onResume.
                int selected = Math.max(1, seekBar.getProgress()); // Ensure minimum 1
                SharedPreferences.Editor editor = settingsPrefs.edit();
                editor.putInt("grid_columns", selected);
                editor.apply();
            }
        });

        // Handle back button
        b().h(
                this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void d() {
                        finish();
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the toolbar's home item is handled here; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            b().k();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
