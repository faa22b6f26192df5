/*
 * Shows each .jpg and .png file at the root of the app's assets in a horizontal scrolling list. A
 * banner ad is added only if the consent manager allows ad requests when the screen is created.
 * onCreate fills images before it builds GalleryAdapter over that list. The public countImageOpen
 * keeps a count of image opens under a preference key shared with the other screens, and wraps the
 * count back to zero after the seventh open.
 */
package com.pribenix.pot_painting_ideas;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import adapter.GalleryAdapter;

import ads.AdsManager;
import ads.BannerAds;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AssetImage;
import app.settings.LayoutIds;
import app.settings.StringIds;
import app.settings.ViewIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GalleryActivityPribenix extends AppCompatActivity {

    // Managers
    private RecyclerView imagesRecycler;
    private SharedPreferences settingsPrefs;
    // Adapters
    private GalleryAdapter adapter;

    // Async flags
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    // Data
    private List<AssetImage> images;

    // Counters
    private int openImageCount = 0;

    // =========================
    // OUTER METHODS
    // =========================
    private void setupBanner() {

        // The container is looked up in the activity layout, so this has to run after
        // setContentView.
        LinearLayout container = findViewById(ViewIds.galleryBannerLayout);
        BannerAds.loadBanner(this, container);
    }

    /**
     * Listing "" returns only the top-level asset entries, so images in subfolders are not picked
     * up. The suffix test is case-sensitive, so "pot.JPG" is skipped. If list throws, nothing has
     * been added yet and the gallery stays empty.
     */
    private void loadImageAssets() {
        try {
            final String[] imageFiles = getAssets().list("");
            if (imageFiles != null)
                for (final String file : imageFiles)
                    if (file.endsWith(".jpg") || file.endsWith(".png"))
                        this.images.add(new AssetImage(file));
        } catch (final IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Works on the in-memory count, which is read from storage only in onCreate. For example, a
     * stored 6 becomes 7 and is written, then the field and the store are both set back to 0, so
     * the next call starts at 1.
     */
    public void countImageOpen() {
        openImageCount++;

        // Save updated count in SharedPreferences
        SharedPreferences prefs = getSharedPreferences("OpenImageCountPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("OpenImageCount", openImageCount);
        editor.apply();

        // Reset counter only if 7 or more
        if (openImageCount >= 7) {
            openImageCount = 0;
            editor.putInt("OpenImageCount", 0);
            editor.apply();
        }
    }

    // =========================
    // LIFECYCLE
    // =========================
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityGallery);

        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        setTitle(StringIds.appTitle);
        setSupportActionBar(toolbar);

        if (n0() != null) {
            n0().r(true);
            n0().s(true);
        }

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

        // Setup ads once the consent manager allows them
        if (AdsManager.getInstance(getApplicationContext()).canRequestAds()) {
            // The check runs once, at creation. If ads become allowed while this screen is open,
            // no banner is added here.
            setupBanner();
        }

        // Initialize managers
        imagesRecycler = findViewById(ViewIds.galleryRecycler);
        settingsPrefs = getSharedPreferences("settings_prefs", MODE_PRIVATE);

        // Setup RecyclerView
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // The list has to exist before loadImageAssets adds to it and before the adapter is built
        // over it.
        images = new ArrayList<>();
        loadImageAssets();

        adapter = new GalleryAdapter(this, images);
        imagesRecycler.setAdapter(adapter);

        // Initialize counters
        SharedPreferences prefs = getSharedPreferences("OpenImageCountPrefs", MODE_PRIVATE);
        // Picks up the count saved by any screen that uses this key, or 0 on first launch, so the
        // wrap at 7 carries across restarts.
        openImageCount = prefs.getInt("OpenImageCount", 0);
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
