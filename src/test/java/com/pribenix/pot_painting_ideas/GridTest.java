/*
 * Drives the image grid screen under Robolectric to check several things. It checks column layout
 * from the stored setting, the intent and counter written when an image is tapped, and the
 * interstitial on every tenth open. It also checks that hearts persist across screens and that no
 * ad loads without consent. State is seeded and read through the named SharedPreferences files the
 * app uses. Each check idles the main looper first so the recycler has laid out its cells.
 */
package com.pribenix.pot_painting_ideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ads.AdsManager;
import app.settings.AssetImage;
import app.settings.DrawableIds;
import app.settings.ViewIds;
import com.google.android.ump.ConsentInformation;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    /**
     * Opens the same private preference file the app reads, so values written here are what the
     * screen sees.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Idles the looper before searching, so cells bound after setup are included.
     */
    private static List<View> items(MainActivityGrid grid, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return Views.find(grid.findViewById(ViewIds.gridRecycler), id);
    }

    /**
     * Returns the window y coordinate; equal tops mean two cells share a row.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    @Test
    public void gridShowsTheColumnSettingAndRelaysWhenItChangedOnReturn() {
        prefs("settings_prefs").edit().putInt("grid_columns", 2).commit();
        ActivityController<MainActivityGrid> controller = Robolectric.buildActivity(MainActivityGrid.class).setup();
        List<View> images = items(controller.get(), ViewIds.image);
        // With 2 columns, images 0 and 1 share the first row and image 2 starts the second.
        assertEquals(top(images.get(0)), top(images.get(1)));
        assertTrue(top(images.get(2)) > top(images.get(1)));

        prefs("settings_prefs").edit().putInt("grid_columns", 3).commit();
        // Pause and resume make the grid pick up the changed setting without rebuilding the
        // activity.
        controller.pause().resume();
        images = items(controller.get(), ViewIds.image);
        // With 3 columns, images 0 and 2 share a row and image 3 wraps below.
        assertEquals(top(images.get(0)), top(images.get(2)));
        assertTrue(top(images.get(3)) > top(images.get(2)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingAnImageOpensTheViewerOnItWithTheWholeListAndCountsTheOpen() {
        MainActivityGrid grid = Robolectric.buildActivity(MainActivityGrid.class).setup().get();
        List<View> images = items(grid, ViewIds.image);
        images.get(2).performClick();

        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(FullscreenImage.class.getName(), started.getComponent().getClassName());
        // The position extra is the tapped index, here 2.
        assertEquals(2, started.getIntExtra("position", -1));
        assertEquals(images.size(), ((List<AssetImage>) started.getSerializableExtra("imageList")).size());
        // Starting from 0, one tap stores an open count of 1.
        assertEquals(1, prefs("OpenImageCountPrefs").getInt("OpenImageCount", 0));
    }

    @Test
    public void tenthImageOpenShowsTheInterstitialAndStartsCountingAgain() {
        // Seeding 8 means the next tap is the 9th open and the one after is the 10th.
        prefs("OpenImageCountPrefs").edit().putInt("OpenImageCount", 8).commit();
        MainActivityGrid grid = Robolectric.buildActivity(MainActivityGrid.class).setup().get();
        List<View> images = items(grid, ViewIds.image);

        images.get(0).performClick();
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().noneMatch(log -> log.msg.equals("The ad was shown.")));
        // The 9th open shows no ad and stores 9.
        assertEquals(9, prefs("OpenImageCountPrefs").getInt("OpenImageCount", 0));

        images.get(0).performClick();
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was shown.")));
        // The 10th open shows the ad and resets the count to 0. The default of -1 proves a 0 was
        // actually written rather than the key being absent.
        assertEquals(0, prefs("OpenImageCountPrefs").getInt("OpenImageCount", -1));
    }

    @Test
    public void heartSetInTheGridShowsWhenTheGridOpensAnewAndInTheViewer() {
        MainActivityGrid grid = Robolectric.buildActivity(MainActivityGrid.class).setup().get();
        // Index 1 is hearted, so index 0 can serve as an untouched control.
        ImageView heart = (ImageView) items(grid, ViewIds.favoriteButton).get(1);
        heart.performClick();
        assertEquals(DrawableIds.favoriteOn, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // A second grid instance must read the heart back from storage rather than from the first
        // screen's views.
        MainActivityGrid again = Robolectric.buildActivity(MainActivityGrid.class).setup().get();
        heart = (ImageView) items(again, ViewIds.favoriteButton).get(1);
        assertEquals(DrawableIds.favoriteOn, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(DrawableIds.favoriteOff,
                shadowOf(((ImageView) items(again, ViewIds.favoriteButton).get(0)).getDrawable()).getCreatedFromResId());

        items(again, ViewIds.image).get(1).performClick();
        FullscreenImage viewer = Robolectric.buildActivity(FullscreenImage.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        ImageView viewerHeart = viewer.findViewById(ViewIds.viewerFavoriteButton);
        // The viewer opened on image 1 starts with its heart already on.
        assertEquals(DrawableIds.favoriteOn, shadowOf(viewerHeart.getDrawable()).getCreatedFromResId());
    }

    private static int children(Activity screen, int id) {
        // The child count of an ad holder; 0 means no banner view was added.
        return ((ViewGroup) screen.findViewById(id)).getChildCount();
    }

    @Test
    public void withoutAdConsentNoScreenLoadsABannerOrAnInterstitial() {
        // Replaces the consent data inside the shared AdsManager with a stub whose canRequestAds
        // answers false, so every screen sees no consent.
        ReflectionHelpers.setField(AdsManager.getInstance(RuntimeEnvironment.getApplication()), "consentInformation",
                new ConsentInformation() {
                    @Override
                    public boolean canRequestAds() {
                        return false;
                    }
                });
        try {
            // Seeding 9 makes the first tap the 10th open, the one that would show the
            // interstitial.
            prefs("OpenImageCountPrefs").edit().putInt("OpenImageCount", 9).commit();
            MainActivityGrid grid = Robolectric.buildActivity(MainActivityGrid.class).setup().get();
            List<View> images = items(grid, ViewIds.image);
            assertEquals(0, children(grid, ViewIds.bannerContainer));
            images.get(0).performClick();
            // With no consent, the 10th open logs that the interstitial wasn't ready instead of
            // showing it.
            assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                    .anyMatch(log -> log.msg.equals("The interstitial ad wasn't ready yet.")));

            FullscreenImage viewer = Robolectric.buildActivity(FullscreenImage.class,
                    shadowOf(grid).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager2 pager = viewer.findViewById(ViewIds.viewPager);
            // change % 2 gives 1, 0, 1, … starting from page 0, so each of the ten calls is a real
            // page change. The tenth would otherwise show an ad.
            for (int change = 1; change <= 10; change++) {
                pager.setCurrentItem(change % 2, false);
            }
            assertEquals(0, children(viewer, ViewIds.adContainer));
            assertTrue(ShadowLog.getLogsForTag("TAG").stream().noneMatch(log -> log.msg.equals("The ad was shown.")));

            GalleryActivityPribenix gallery = Robolectric.buildActivity(GalleryActivityPribenix.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, children(gallery, ViewIds.galleryBannerLayout));
        } finally {
            // Clears the singleton so later tests get a fresh AdsManager with real consent data
            // instead of the stub.
            ReflectionHelpers.setStaticField(AdsManager.class, "instance", null);
        }
    }
}
