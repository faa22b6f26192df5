/*
 * The home screen. It asks Play Core for a review and an in-app update, and starts ad consent
 * gathering. Once ads may be requested, it initializes the Mobile Ads SDK and loads a banner from
 * the initialization callback. Three image buttons open the grid, guide and gallery screens, and a
 * horizontal list shows each .jpg and .png at the root of the assets. Ad start-up can begin from
 * the check in onCreate or from the consent callback, and adsStarted lets only the first of these
 * initialize the SDK.
 */
package com.pribenix.pot_painting_ideas;

import adapter.HomeAdapter;

import ads.AdsManager;
import ads.BannerAds;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AssetImage;
import app.settings.LayoutIds;
import app.settings.ViewIds;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.FormError;
import com.pribenix.pot_painting_ideas.guide.MainActivityPRIBENIXGuide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeActivityPribenix extends AppCompatActivity {

    // Managers
    ImageView gridButton, guideButton, galleryButton;
    private RecyclerView imagesRecycler;
    private SharedPreferences settingsPrefs;
    // Adapters
    private HomeAdapter imageAdapter;

    // Async flags
    private AdsManager adsManager;
    /**
     * getAndSet gives an atomic test-and-set, so when onCreate and the consent callback both find
     * ads allowed, only one of them goes on to initialize.
     */
    private final AtomicBoolean adsStarted = new AtomicBoolean(false);

    // Data
    private List<AssetImage> images;

    // Counters
    private int openImageCount = 0;

    // =========================
    // OUTER METHODS
    // =========================
    private void setupBanner() {

        LinearLayout container = findViewById(ViewIds.homeBannerLayout);
        BannerAds.loadBanner(this, container);
    }

    /**
     * Each call creates a new manager. The lambda captures that manager, so handleUpdateResult
     * starts the flow on the same instance that produced the update info.
     */
    private void requestUpdate() {

        final AppUpdateManager appUpdateManager =
                AppUpdateManagerFactory.create(this);

        appUpdateManager.a()
                .f(appUpdateInfo -> handleUpdateResult(appUpdateManager, appUpdateInfo));
    }

    /**
     * The review request is asynchronous. Its completion handler gets this same manager so that
     * the flow is launched on the instance that produced the review info.
     */
    private void requestReview() {

        final ReviewManager reviewManager =
                ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> handleReviewResult(reviewManager, task));
    }

    /**
     * Called from onCreate and from onConsentUpdated. Later calls return at the flag. The banner
     * is requested only from the initialization callback, never straight from here.
     */
    private void initAds() {

        if (adsStarted.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this,
                status -> onAdsInitialized(status));
    }

    // Update availability 2 and 3, flow type 0
    private void handleUpdateResult(final AppUpdateManager appUpdateManager, final AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.c() == 2 && appUpdateInfo.isUpdateTypeAllowed(0)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, HomeActivityPribenix.this, 2000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.c() == 3 && appUpdateInfo.isUpdateTypeAllowed(0)){
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, HomeActivityPribenix.this, 2000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listener for the launched review flow; its outcome is not used.
     */
    private static void ignoreTask(final Task task) {
    }

    /**
     * The task's result is cast to ReviewInfo and shown over this activity. When the task's check
     * fails, no review is shown.
     */
    private void handleReviewResult(final ReviewManager reviewManager, final Task task) {
        if (task.o()) {
            reviewManager
                    .launchReviewFlow(HomeActivityPribenix.this, (ReviewInfo) task.l())
                    .addOnCompleteListener(result -> ignoreTask(result));
        }
    }

    private void onAdsInitialized(final InitializationStatus status) {

        // Runs once the SDK reports back, so the banner is always requested after initialization
        // has completed.
        setupBanner();

    }

    /**
     * Runs when consent gathering finishes. A form error is only logged and does not stop ads from
     * starting if the manager now allows requests.
     */
    private void onConsentUpdated(FormError error) {

        if (error != null) {
            Log.w(
                    "ContentValues",
                    String.format(
                            "%s: %s",
                            error.a(),
                            error.b()
                    )
            );
        }

        if (adsManager.canRequestAds()) {
            initAds();
        }

        if (adsManager.requiresMenuUpdate()) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Only top-level asset entries are listed, and the suffix test is case-sensitive. If list
     * throws, nothing has been added and the list stays empty.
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
     * Uses the same preference key as the other screens, so the count is shared; here it wraps at
     * 7 with no other effect. The stored count is read first, as the other screens change it while
     * this one stays alive.
     */
    public void countImageOpen() {
        openImageCount = getSharedPreferences("OpenImageCountPrefs", MODE_PRIVATE).getInt("OpenImageCount", 0);
        // Example: a stored 6 is read, becomes 7 and is written, and the block below then sets
        // both the field and the store to 0.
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
        setContentView(LayoutIds.activityHome);

        // Request review
        requestReview();

        // Request update
        requestUpdate();

        // The other screens use the same getInstance call. The consent callback can run after
        // onCreate has returned.
        adsManager = AdsManager.getInstance(getApplicationContext());
        adsManager.gatherConsent(this, error -> onConsentUpdated(error));

        // Handles the case where ads may already be requested when onCreate runs, without waiting
        // for the consent callback.
        if (adsManager.canRequestAds()) {
            initAds();
        }

        // All three buttons must be in the layout; if one is missing, findViewById returns null
        // and the setOnClickListener call below throws.
        gridButton = findViewById(ViewIds.gridButton);
        guideButton = findViewById(ViewIds.guideButton);
        galleryButton = findViewById(ViewIds.galleryButton);

        gridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button starts its screen on top of this one, so the home screen stays on
                // the back stack.
                startActivity(new Intent(HomeActivityPribenix.this, MainActivityGrid.class));
            }
        });

        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivityPribenix.this, MainActivityPRIBENIXGuide.class));
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivityPribenix.this, GalleryActivityPribenix.class));
            }
        });

        // Initialize managers
        imagesRecycler = findViewById(ViewIds.homeRecycler);
        settingsPrefs = getSharedPreferences("settings_prefs", MODE_PRIVATE);

        // Setup RecyclerView
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // The list has to exist before loadImageAssets adds to it and before HomeAdapter is built
        // over it.
        images = new ArrayList<>();
        loadImageAssets();

        imageAdapter = new HomeAdapter(this, images);
        imagesRecycler.setAdapter(imageAdapter);

        // Initialize counters
        SharedPreferences prefs = getSharedPreferences("OpenImageCountPrefs", MODE_PRIVATE);
        // Picks up the count shared with the other screens, or 0 before anything has been stored.
        openImageCount = prefs.getInt("OpenImageCount", 0);
    }

}
