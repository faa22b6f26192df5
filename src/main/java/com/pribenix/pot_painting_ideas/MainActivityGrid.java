/*
 * The main grid screen. It shows each .jpg and .png at the root of the assets in a grid, with the
 * column count taken from the "grid_columns" preference that the settings screen writes, and
 * rebuilds the layout manager on resume if that value has changed. It also asks for a review and
 * an in-app update and gathers ad consent. When ads may be requested, it loads a banner sized to
 * its container and an interstitial that countImageOpen shows at its tenth counted open. Ads can
 * start from the check in onCreate or from the consent callback: adsInitialized lets one call past
 * initAds, and adsConsentGiven decides whether that call also loads the ads. The banner follows
 * the activity's resume, pause and destroy.
 */
package com.pribenix.pot_painting_ideas;

import adapter.GridAdapter;

import ads.AdsManager;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AssetImage;
import app.settings.AppSettings;
import app.settings.LayoutIds;
import app.settings.MenuIds;
import app.settings.StringIds;
import app.settings.ViewIds;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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

public class MainActivityGrid extends AppCompatActivity {

    // Managers
    private RecyclerView imagesGrid;
    private SharedPreferences settingsPrefs;
    /**
     * The column count the current layout manager was built with. onResume compares the stored
     * preference against it.
     */
    private int gridColumns;
    private FrameLayout bannerContainer;
    /**
     * Stays null until loadBanner runs, which is why each lifecycle method checks it before use.
     */
    private AdView bannerAd;

    /**
     * The last interstitial that loaded. It is null before the first load and after a failed load,
     * and showInterstitial then only logs.
     */
    private InterstitialAd interstitialAd;

    // Adapters
    private GridAdapter gridAdapter;

    // Async flags
    private AdsManager adsManager;
    /**
     * Set by the first initAds call, so every later call returns at once.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Set when the consent callback allows ads, so initAds loads them if consent came after
     * onCreate.
     */
    private final AtomicBoolean adsConsentGiven = new AtomicBoolean(false);

    // Data
    private List<AssetImage> images;

    // Counters
    private int openImageCount = 0;
    // ==================================================
    // BANNER
    // ==================================================
    private AdSize createAdSize() {
        // Works out the banner width in dp by dividing a pixel width by the screen density. The
        // integer cast drops the fraction.
        final Display display = getWindowManager().getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = metrics.density;
        float adWidthPixels = bannerContainer.getWidth();
        // The container reports 0 before it has been laid out, so the full screen width is used
        // instead. Example: 1080 pixels at density 2.75 gives (int)(1080 / 2.75) = 392.
        if (adWidthPixels == 0) adWidthPixels = metrics.widthPixels;

        return AdSize.a(this, (int) (adWidthPixels / density));
    }

    private void requestUpdate() {

        final AppUpdateManager appUpdateManager =
                AppUpdateManagerFactory.create(this);

        // The lambda captures this manager, so handleUpdateResult starts the flow on the instance
        // that produced the info.
        appUpdateManager.a()
                .f(appUpdateInfo -> handleUpdateResult(appUpdateManager, appUpdateInfo));
    }

    /**
     * The completion handler gets this same manager, so the review is launched on the instance
     * that requested it.
     */
    private void requestReview() {

        final ReviewManager reviewManager =
                ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> handleReviewResult(reviewManager, task));
    }

    /**
     * Only the first call gets past the flag. If onCreate makes that first call before the consent
     * callback has set adsConsentGiven, nothing is loaded here: onCreate loads the interstitial
     * itself, and the posted task loads the banner. A later call from the consent callback then
     * returns at the flag.
     */
    private void initAds() {

        if (adsInitialized.getAndSet(true)) {
            return;
        }

        // The listener is empty, so the loads below do not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        if (adsConsentGiven.get()) {
            loadBanner();
            loadInterstitial();
        }
    }

    /**
     * Builds a new AdView on each call and reads bannerContainer through createAdSize, so the
     * container has to be assigned before this runs.
     */
    private void loadBanner() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(AppSettings.adUnitIdFirst);
        bannerAd.setAdSize(createAdSize());

        // Clearing the container first keeps only one banner in it, even when loadBanner runs more
        // than once.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAd);

        AdRequest req = new AdRequest.Builder().build();
        bannerAd.loadAd(req);
    }

    /**
     * A case-sensitive suffix test: "a.png" matches, while "a.PNG" and "a.webp" do not.
     */
    private boolean isImageFile(String filename) {
        return filename.endsWith(".jpg") || filename.endsWith(".png");
    }

    // Update availability 2 and 3, flow type 0
    private void handleUpdateResult(final AppUpdateManager appUpdateManager, final AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.c() == 2 && appUpdateInfo.isUpdateTypeAllowed(0)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, MainActivityGrid.this, 2000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.c() == 3 && appUpdateInfo.isUpdateTypeAllowed(0)){
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, MainActivityGrid.this, 2000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    private static void ignoreTask(final Task task) {
    }

    /**
     * The task's result is cast to ReviewInfo and shown over this activity. When the task's check
     * fails, no review is shown.
     */
    private void handleReviewResult(final ReviewManager reviewManager, final Task task) {
        if (task.o()) {
            reviewManager
                    .launchReviewFlow(MainActivityGrid.this, (ReviewInfo) task.l())
                    .addOnCompleteListener(result -> ignoreTask(result));
        }
    }

    /**
     * A consent error is only logged. When ads are allowed, the flag is set before initAds is
     * called, so initAds sees it and loads both ads if this is the first call.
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
            adsConsentGiven.set(true);
            initAds();
        }

        if (adsManager.requiresMenuUpdate()) {
            // Makes the framework run onCreateOptionsMenu again, so the menu is rebuilt.
            invalidateOptionsMenu();
        }
    }

    // ==================================================
    // IMAGE
    // ==================================================
    private void loadImageAssets() {

        // Only top-level asset entries are listed. If list throws, the error is logged and the
        // grid stays empty.
        try {

            String[] files = getAssets().list("");

            if (files == null) {
                return;
            }

            for (String name : files) {

                if (isImageFile(name)) {
                    images.add(new AssetImage(name));
                }
            }

        } catch (IOException e) {

            Log.e("ContentValues", "Error loading images from assets", e);
        }
    }

    // ==================================================
    // INTERSTITIAL
    // ==================================================
    private void loadInterstitial() {

        // Each load overwrites interstitialAd: with the new ad on success, or with null on
        // failure.
        AdRequest req =
                new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                AppSettings.adUnitIdSecond,
                req,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError e) {

                        // Clearing the field on failure means showInterstitial logs instead of
                        // showing an older ad.
                        interstitialAd = null;

                        Log.d(
                                "TAG",
                                "Ad failed to load."
                        );
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {

                        interstitialAd = ad;

                        Log.i("ContentValues", "onAdLoaded");

                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {

                                    @Override
                                    public void e() {

                                        Log.d(
                                                "TAG",
                                                "The ad was shown."
                                        );
                                    }

                                    @Override
                                    public void b() {

                                        // This handler starts a new load, so each time it runs the
                                        // field is replaced or cleared by that load's result.
                                        loadInterstitial();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(
                                            AdError error
                                    ) {

                                        Log.d(
                                                "TAG",
                                                "The ad failed to show."
                                        );
                                    }
                                });
                    }
                });
    }

    /**
     * Shows the ad only if one is loaded. This method does not clear the field.
     */
    private void showInterstitial() {

        if (interstitialAd != null) {

            interstitialAd.show(this);

        } else {

            Log.d(
                    "TAG",
                    "The interstitial ad wasn't ready yet."
            );
        }
    }

    // =========================
    // COUNT OPEN IMAGE
    // =========================
    public void countImageOpen() {
        // Increments the field, which is read from storage only in onCreate. Example: a stored 9
        // becomes 10 and is written; then the interstitial is shown if one is loaded, and 0 is
        // written, so the next open counts as 1.
        openImageCount++;

        // Save updated count in SharedPreferences
        SharedPreferences prefs = getSharedPreferences("OpenImageCountPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("OpenImageCount", openImageCount);
        editor.apply();

        // Show interstitial and reset counter every 10 opens
        if (openImageCount >= 10) {
            // The counter is reset even when no ad was ready, so a missed showing is not tried
            // again on the next open.
            showInterstitial();

            // Reset counter and persist reset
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
        setContentView(LayoutIds.activityGrid);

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

        // Request review
        requestReview();

        // Request update
        requestUpdate();

        // Initialize managers
        imagesGrid = findViewById(ViewIds.gridRecycler);
        settingsPrefs = getSharedPreferences("settings_prefs", MODE_PRIVATE);
        // Defaults to 3 columns until the settings screen stores a value. That screen always
        // stores at least 1, and GridLayoutManager rejects a span count below 1.
        gridColumns = settingsPrefs.getInt("grid_columns", 3);

        // Setup RecyclerView

        imagesGrid.setLayoutManager(new GridLayoutManager(this, gridColumns));

        // The list has to exist before loadImageAssets adds to it and before GridAdapter is built
        // over it.
        images = new ArrayList<>();
        loadImageAssets();

        gridAdapter = new GridAdapter(this, images);
        imagesGrid.setAdapter(gridAdapter);

        // Initialize counters
        SharedPreferences prefs = getSharedPreferences("OpenImageCountPrefs", MODE_PRIVATE);
        // Picks up the count shared with the other screens, or 0 before anything has been stored.
        openImageCount = prefs.getInt("OpenImageCount", 0);

        // The other screens use the same getInstance call. The consent callback can run after
        // onCreate has returned.
        adsManager = AdsManager.getInstance(getApplicationContext());
        adsManager.gatherConsent(this, error -> onConsentUpdated(error));

        // Ads are only requested once the consent manager allows it.
        if (adsManager.canRequestAds()) {
            // The interstitial is loaded here directly because initAds loads ads only when
            // adsConsentGiven is already set.
            loadInterstitial();
            initAds();
        }

        // A builder with nothing set gives a configuration with default values, and ad requests
        // made after this use it.
        RequestConfiguration config = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(config);

        // Must be assigned before the posted task or the consent path calls loadBanner, because
        // createAdSize reads its width.
        bannerContainer = findViewById(ViewIds.bannerContainer);

        // post queues the banner load to run later on the main thread, after the container can
        // have a measured width. createAdSize still falls back to the screen width if it reads 0.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                if (adsManager.canRequestAds()) {
                    loadBanner();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the menu whose items onOptionsItemSelected handles. Returning true makes the
        // menu appear.
        getMenuInflater().inflate(MenuIds.gridMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each menu item opens its screen on top of this one. IDs that none of the checks match go
        // to the superclass.
        if (item.getItemId() == ViewIds.actionSettings) {
            startActivity(new Intent(MainActivityGrid.this, SettingsActivity.class));
            return true;
        }if (item.getItemId() == ViewIds.actionGuide) {
            startActivity(new Intent(MainActivityGrid.this, MainActivityPRIBENIXGuide.class));
            return true;
        } if (item.getItemId() == ViewIds.actionFavorites) {
            startActivity(new Intent(MainActivityGrid.this, FavoritesActivity.class));
            return true;
        }if (item.getItemId() == android.R.id.home) {
            b().k();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Check if dynamic columns changed
        int currentColumns = settingsPrefs.getInt("grid_columns", 3);
        if (currentColumns != gridColumns) {
            imagesGrid.setLayoutManager(new GridLayoutManager(this, currentColumns));
            gridColumns = currentColumns;
        }
        // Resume the banner ad.
        if (bannerAd != null) {
            bannerAd.d();
        }
    }

    @Override
    public void onPause() {
        // Pause the banner ad.
        if (bannerAd != null) {
            bannerAd.c();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroy the banner ad.
        if (bannerAd != null) {
            bannerAd.a();
        }
        super.onDestroy();
    }
}
