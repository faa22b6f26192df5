/*
 * Launches the app the way the launcher does and checks several things. The home strip numbers
 * every .jpg and .png at the assets root from 1. A banner appears once consent has been gathered.
 * The guide and gallery screens open from home's buttons and close on back or up. Every test
 * starts from launch(), which also proves the manifest's launcher activity is the home screen.
 */
package com.pribenix.pot_painting_ideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pribenix.pot_painting_ideas.guide.MainActivityPRIBENIXGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.settings.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomeActivityPribenix launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the manifest, so the test fails if another activity
        // becomes the entry point.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivityPribenix.class.getName(), launcher.getComponent().getClassName());
        HomeActivityPribenix home = Robolectric.buildActivity(HomeActivityPribenix.class, launcher).setup().get();
        // Runs the store's answers and the consent and ads callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void launcherShowsEveryRootImageNumberedAndABannerOnceConsentIsGathered() throws Exception {
        HomeActivityPribenix home = launch();

        // Counts images by extension at the assets root only; subfolders and other files are not
        // counted.
        int rootImages = 0;
        for (String name : home.getAssets().list("")) {
            if (name.endsWith(".jpg") || name.endsWith(".png")) {
                rootImages++;
            }
        }
        List<View> numbers = Views.find(home.findViewById(ViewIds.homeRecycler), ViewIds.pageNumber);
        // At least four images, so the numbering check covers more than a trivial strip.
        assertTrue(rootImages >= 4);
        assertEquals(rootImages, numbers.size());
        for (int i = 0; i < numbers.size(); i++) {
            // Numbers start at 1, so the item at index i shows i + 1.
            assertEquals(String.valueOf(i + 1), ((TextView) numbers.get(i)).getText().toString());
        }

        LinearLayout banner = home.findViewById(ViewIds.homeBannerLayout);
        // Exactly one child, and it is a banner, so home adds a single banner and nothing else.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void guideOpensFromHomeAndClosesOnBack() throws Exception {
        HomeActivityPribenix home = launch();
        home.findViewById(ViewIds.guideButton).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivityPRIBENIXGuide.class.getName(), started.getComponent().getClassName());
        MainActivityPRIBENIXGuide guide =
                Robolectric.buildActivity(MainActivityPRIBENIXGuide.class, started).setup().get();
        assertEquals(guide.getString(R.string.guide_title), guide.getTitle().toString());

        guide.onBackPressed();
        // Back finishes the guide rather than leaving it running.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void galleryOpensFromHomeWithTheStripAndABannerAndUpClosesIt() throws Exception {
        HomeActivityPribenix home = launch();
        home.findViewById(ViewIds.galleryButton).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivityPribenix.class.getName(), started.getComponent().getClassName());
        GalleryActivityPribenix gallery = Robolectric.buildActivity(GalleryActivityPribenix.class, started).setup().get();
        // The gallery strip must show as many numbered items as home's strip.
        assertEquals(Views.find(home.findViewById(ViewIds.homeRecycler), ViewIds.pageNumber).size(),
                Views.find(gallery.findViewById(ViewIds.galleryRecycler), ViewIds.pageNumber).size());
        assertTrue(((LinearLayout) gallery.findViewById(ViewIds.galleryBannerLayout)).getChildAt(0) instanceof AdView);

        shadowOf(gallery).clickMenuItem(android.R.id.home);
        // The toolbar's up item closes the gallery.
        assertTrue(gallery.isFinishing());
    }
}
