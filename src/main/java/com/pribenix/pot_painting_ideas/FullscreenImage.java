/*
 * Pages through the asset images passed in the launching intent, starting at a given index, and
 * acts on whichever page the ViewPager2 shows. That page can be set as home or lock wallpaper,
 * shared as a PNG through a FileProvider, or have its favorite flag toggled in the "Favorites"
 * preferences keyed by image path. Each action reads viewPager.getCurrentItem() and indexes images
 * with it, so images must be loaded first. Ads are requested only when AdsManager allows it: an
 * interstitial loaded at start and shown every tenth pager callback if ready, and a banner sized
 * from its container's width.
 */
package com.pribenix.pot_painting_ideas;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapter.ImagePagerAdapter;
import ads.AdsManager;
import app.settings.AppSettings;
import app.settings.AssetImage;
import app.settings.DrawableIds;
import app.settings.LayoutIds;
import app.settings.MenuIds;
import app.settings.StringIds;
import app.settings.ViewIds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class FullscreenImage extends AppCompatActivity {

    private ViewPager2 viewPager;
    private ImageButton wallpaperButton;
    private ImagePagerAdapter adapter;
    private List<AssetImage> images;
    /**
     * Index from the intent's "position" extra, 0 when absent; used to pick the first page and the
     * first indicator text.
     */
    private int startPosition;
    private SharedPreferences favoritePrefs;
    private ImageButton favoriteButton;
    private ImageButton shareButton;
    private TextView pageIndicator;

    private FrameLayout adContainer;
    /**
     * Stays null until loadBannerAd runs, which only happens when ads may be requested; the
     * lifecycle methods check for that.
     */
    private AdView adView;


    /**
     * Turns a pixel width into the density-independent width passed on: a 1080-pixel container at
     * density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // The container reports width 0 before it has been laid out, so the full screen width is
        // used then.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.a(this, adWidth);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(AppSettings.adUnitIdFirst);
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        // Clearing first means a repeated call leaves only the newest banner in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Counts pager callbacks since the last interstitial attempt; the callback in onCreate runs
     * the cycle.
     */
    int pageChangeCount = 0;
    /**
     * The last loaded interstitial, or null when none has loaded or after it fails to load or to
     * show.
     */
    private InterstitialAd interstitialAd;

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, AppSettings.adUnitIdSecond, adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(ContentValues.TAG, loadAdError.c());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                onInterstitialLoaded(ad);
            }

            public void onInterstitialLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i(ContentValues.TAG, "onAdLoaded");

                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void b() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        loadInterstitialAd();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void e() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    private void showInterstitialAd() {
        // With no ad ready nothing happens, so the page change goes on without one.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fullscreenLayout);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setTitle(StringIds.appName);
        setSupportActionBar(toolbar);
        if (n0() != null) {
            n0().r(true);
            n0().s(true);
        }

        // Ads are only requested once the consent manager allows it.
        if (AdsManager.getInstance(getApplicationContext()).canRequestAds()) {
            loadInterstitialAd();
        }

        // Unchecked cast: the extra must be the ArrayList of AssetImage that the adapters send.
        images = (ArrayList<AssetImage>) getIntent().getSerializableExtra("imageList");
        startPosition = getIntent().getIntExtra("position", 0);

        viewPager = findViewById(ViewIds.viewPager);
        wallpaperButton = findViewById(ViewIds.wallpaperButton);
        favoriteButton = findViewById(ViewIds.viewerFavoriteButton);
        shareButton = findViewById(ViewIds.shareButton);
        pageIndicator = findViewById(ViewIds.pageIndicator);

        // With no images there is nothing to page or act on, so the activity closes, and the
        // return keeps the rest of onCreate from indexing an empty list.
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }

        ImagePagerAdapter initialAdapter = new ImagePagerAdapter(this, images);
        viewPager.setAdapter(initialAdapter);
        updatePageIndicator(startPosition);

        // Must be set before updateFavoriteIcon below, which reads from it.
        favoritePrefs = getSharedPreferences("Favorites", MODE_PRIVATE);

        adapter = new ImagePagerAdapter(this, images);
        viewPager.setAdapter(adapter);
        // false jumps to the start page without a scroll animation, so updateFavoriteIcon reads
        // the intended image.
        viewPager.setCurrentItem(startPosition, false);
        updateFavoriteIcon();

        wallpaperButton.setOnClickListener(this::onSetWallpaperClicked);
        favoriteButton.setOnClickListener(this::onFavoriteClicked);
        shareButton.setOnClickListener(this::onShareClicked);
        viewPager.g(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void c(int position) {
                super.c(position);
                updateFavoriteIcon();
                updatePageIndicator(position);

                // The counter rises while it is at most 8; the call that finds it at 9 resets it
                // to 0 and tries an interstitial, so calls 10, 20, 30 and so on try one.
                if (pageChangeCount <= 8) {
                    pageChangeCount++;
                } else {
                    pageChangeCount = 0;
                    showInterstitialAd();
                }
            }
        });

        //Banner ad
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainer = findViewById(ViewIds.adContainer);

        // Posted to the container so it runs later on the main thread, when the container usually
        // has a measured width for createAdSize; consent is checked again at that point.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (AdsManager.getInstance(getApplicationContext()).canRequestAds()) {
                    loadBannerAd();
                }
            }
        });

        //Back press handler
        b().h(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void d() {
                // The registered callback's only action is closing this screen.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.fullscreenMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu entries reuse the same dialog and share code as the on-screen buttons.
        if (item.getItemId() == ViewIds.wallpaperMenuItem) {
            showWallpaperDialog();
            return true;
        } else if (item.getItemId() == ViewIds.shareMenuItem) {
            shareImage();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            b().k();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSetWallpaperClicked(View view) {
        showWallpaperDialog();
    }

    private void onFavoriteClicked(View view) {
        toggleFavorite();
    }

    private void onShareClicked(View view) {
        shareImage();
    }

    private void setWallpaperHome(DialogInterface dialog, int which) {
        // FLAG_SYSTEM targets the home screen and FLAG_LOCK the lock screen; each dialog button
        // passes one of them on.
        applyWallpaper(WallpaperManager.FLAG_SYSTEM);
    }

    private void setWallpaperLock(DialogInterface dialog, int which) {
        applyWallpaper(WallpaperManager.FLAG_LOCK);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void applyWallpaper(int which) {
        // The page is fixed when the button is tapped; the bitmap arrives later through the
        // callback.
        int currentPosition = viewPager.getCurrentItem();
        AssetImage currentImage = images.get(currentPosition);
        String assetPath = currentImage.getPath();

        com.bumptech.glide.Glide.u(this)
                .l()
                .s0("file:///android_asset/" + assetPath)
                .m0(new Q0.c_2() {
                    @Override
                    public void c(Object resource, R0.b_2 transition) {
                        setWallpaperBitmap((Bitmap) resource, transition);
                    }
                    @Override
                    public void i(Drawable placeholder) {}
                    public void setWallpaperBitmap(Bitmap resource, R0.b_2 transition) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(FullscreenImage.this);
                        try {
                            // The null crop hint uses the whole bitmap, true allows backup, and
                            // which limits the change to the home or lock screen; an IOException
                            // shows the failure toast instead.
                            wallpaperManager.setBitmap(resource, null, true, which);
                            Toast.makeText(FullscreenImage.this, "Set Wallpaper Success!", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(FullscreenImage.this, "Set Wallpaper Failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void shareImage() {
        int currentPosition = viewPager.getCurrentItem();
        AssetImage currentImage = images.get(currentPosition);
        String assetPath = currentImage.getPath();

        com.bumptech.glide.Glide.u(this)
                .l()
                .s0("file:///android_asset/" + assetPath)
                .m0(new Q0.c_2() {
                    @Override
                    public void c(Object resource, R0.b_2 transition) {
                        shareBitmap((Bitmap) resource, transition);
                    }
                    @Override
                    public void i(Drawable placeholder) {}
                    public void shareBitmap(Bitmap resource, R0.b_2 transition) {
                        try {
                            // A fixed name, so each share overwrites the previous file in the
                            // cache subfolder instead of adding a new one.
                            String fileName = "shared_images.png";
                            File cachePath = new File(getCacheDir(), "shared_images");
                            cachePath.mkdirs();
                            File file = new File(cachePath, fileName);
                            FileOutputStream stream = new FileOutputStream(file);
                            // PNG is lossless, so the quality value 100 does not change the
                            // output.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.close();

                            // The authority, the package name plus ".provider", must match a
                            // FileProvider declared for this app whose paths cover the cache
                            // subfolder, or no URI can be built.
                            Uri contentUri = FileProvider
                                    .getUriForFile(FullscreenImage.this,
                                            getApplicationContext().getPackageName() + ".provider",
                                            file);

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/png");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            // Lets the app chosen in the chooser read the content URI.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share image to"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(FullscreenImage.this, "Failed to share image!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showWallpaperDialog() {
        // setCancelable(false) stops back or outside taps from closing it, so only the three
        // buttons do.
        new AlertDialog.Builder(this)
                .setTitle("Set Wallpaper")
                .setCancelable(false)
                .setPositiveButton("Home screen", this::setWallpaperHome)
                .setNegativeButton("Lock screen", this::setWallpaperLock)
                .setNeutralButton("Cancel", FullscreenImage::dismissDialog)
                .show();
    }

    private void toggleFavorite() {
        int currentPosition = viewPager.getCurrentItem();
        AssetImage currentImage = images.get(currentPosition);
        String imagePath = currentImage.getPath();

        // The stored value, not the AssetImage flag, decides the current state here.
        boolean isFavorite = favoritePrefs.getBoolean(imagePath, false);

        SharedPreferences.Editor editor = favoritePrefs.edit();
        if (isFavorite) {
            // Removing the key reads back as false just as writing false would, and
            // FavoritesActivity lists only true entries, so the image drops out of favorites.
            editor.remove(imagePath);
            Toast.makeText(this, "Removed from favorites!", Toast.LENGTH_SHORT).show();
        } else {
            editor.putBoolean(imagePath, true);
            Toast.makeText(this, "Added to favorites!", Toast.LENGTH_SHORT).show();
        }
        editor.apply();
        // apply writes to disk in the background but updates the in-memory values at once, so this
        // read already sees the new state.
        updateFavoriteIcon();
    }

    private void updateFavoriteIcon() {
        int currentPosition = viewPager.getCurrentItem();
        AssetImage currentImage = images.get(currentPosition);
        String imagePath = currentImage.getPath();

        boolean isFavorite = favoritePrefs.getBoolean(imagePath, false);
        if (isFavorite) {
            favoriteButton.setImageResource(DrawableIds.favoriteOn);
        } else {
            favoriteButton.setImageResource(DrawableIds.favoriteOff);
        }
    }

    /**
     * The total always comes from images.size(), so the indicator follows the list passed in.
     */
    private void updatePageIndicator(int position) {
        // Position 0 of 4 shows "1/4".
        pageIndicator.setText(String.format("%d/%d", position + 1, images.size()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is null when no banner was loaded, for example when ads were never allowed.
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }
}
