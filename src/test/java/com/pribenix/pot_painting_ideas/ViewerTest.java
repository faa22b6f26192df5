/*
 * Opens the fullscreen viewer on a fixed four-image list and checks its behavior through real
 * clicks, dialogs and pager moves. It covers the page indicator and shown picture, up and back,
 * the heart toggle, wallpaper on either screen, sharing a PNG through the file provider, and the
 * interstitial on the tenth page change. Pictures are checked by comparing bitmaps with freshly
 * decoded assets.
 */
package com.pribenix.pot_painting_ideas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.settings.AssetImage;
import app.settings.DrawableIds;
import app.settings.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * Passes the list as the Serializable "imageList" extra and the start index as "position", the
     * same extras the grid sends.
     */
    private static FullscreenImage open(int position) {
        ArrayList<AssetImage> images = new ArrayList<>();
        for (String name : Arrays.asList("pot_1.jpg", "pot_2.jpg", "pot_3.png", "pot_4.png")) {
            images.add(new AssetImage(name));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenImage.class)
                .putExtra("imageList", images)
                .putExtra("position", position);
        FullscreenImage viewer = Robolectric.buildActivity(FullscreenImage.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static String indicator(FullscreenImage viewer) {
        return ((TextView) viewer.findViewById(ViewIds.pageIndicator)).getText().toString();
    }

    private static Bitmap asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return android.graphics.BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void opensOnTheTappedImageAndAPageChangeMovesTheIndicator() throws Exception {
        FullscreenImage viewer = open(2);
        ViewPager2 pager = viewer.findViewById(ViewIds.viewPager);
        assertEquals(2, pager.getCurrentItem());
        // Position 2 of 4 shows as "3/4", the 1-based page over the list size.
        assertEquals("3/4", indicator(viewer));
        ImageView page = (ImageView) Views.find(pager, ViewIds.image).get(0);
        // The first image view found in the pager must hold pot_3.png, the asset at the opened
        // position.
        assertTrue(((BitmapDrawable) page.getDrawable()).getBitmap().sameAs(asset("pot_3.png")));

        pager.setCurrentItem(3, true);
        // Moving to position 3 shows "4/4".
        assertEquals("4/4", indicator(viewer));
    }

    @Test
    public void upAndBackCloseTheViewerAndAnEmptyOrMissingListClosesItAtOnce() {
        FullscreenImage viewer = open(0);
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());

        viewer = open(0);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());

        // With no extras at all the viewer finishes during setup.
        assertTrue(Robolectric.buildActivity(FullscreenImage.class).setup().get().isFinishing());
        Intent empty = new Intent().putExtra("imageList", new ArrayList<AssetImage>());
        // An empty list also makes it finish at once.
        assertTrue(Robolectric.buildActivity(FullscreenImage.class, empty).setup().get().isFinishing());
    }

    @Test
    public void heartTogglesTheCurrentImagesFavoriteWithAToast() {
        FullscreenImage viewer = open(1);
        ImageView heart = viewer.findViewById(ViewIds.viewerFavoriteButton);

        heart.performClick();
        // The first click adds the current image, pot_2.jpg at position 1, and turns the heart on.
        assertEquals("Added to favorites!", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawableIds.favoriteOn, shadowOf(heart.getDrawable()).getCreatedFromResId());

        heart.performClick();
        // A second click removes it again and turns the heart off.
        assertEquals("Removed from favorites!", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawableIds.favoriteOff, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wallpaperDialogSetsTheCurrentImageOnTheChosenScreen() throws Exception {
        FullscreenImage viewer = open(1);
        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);

        viewer.findViewById(ViewIds.wallpaperButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button sets the current image, pot_2.jpg, as the system wallpaper only; the
        // lock screen stays unset.
        assertTrue(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(asset("pot_2.jpg")));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals("Set Wallpaper Success!", ShadowToast.getTextOfLatestToast());

        ((ViewPager2) viewer.findViewById(ViewIds.viewPager)).setCurrentItem(3, false);
        // After moving to page 3, the menu item opens the same dialog.
        shadowOf(viewer).clickMenuItem(ViewIds.wallpaperMenuItem);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button puts pot_4.png on the lock screen, so each button picks a screen.
        assertTrue(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).sameAs(asset("pot_4.png")));
    }

    @Test
    public void shareWritesThePngAndOffersItThroughTheFileProvider() throws Exception {
        FullscreenImage viewer = open(0);
        viewer.findViewById(ViewIds.shareButton).performClick();

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pribenix.pot_painting_ideas.provider", stream.getAuthority());

        // Sharing writes the image to this fixed cache path, so each share overwrites the last.
        File written = new File(viewer.getCacheDir(), "shared_images/shared_images.png");
        byte[] png = Files.readAllBytes(written.toPath());
        // 0x89 followed by 'P' begins the standard PNG signature, confirming the file is PNG data.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        try (InputStream in = viewer.getContentResolver().openInputStream(stream)) {
            assertNotNull(in);
            // Reading through the provider URI returns exactly the bytes in the cache file.
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void tenthPageChangeShowsTheInterstitial() {
        FullscreenImage viewer = open(0);
        ViewPager2 pager = viewer.findViewById(ViewIds.viewPager);
        for (int change = 1; change <= 10; change++) {
            // No ad may appear during the first nine changes.
            assertTrue(ShadowLog.getLogsForTag("TAG").stream().noneMatch(log -> log.msg.equals("The ad was shown.")));
            // Starting on page 0, change % 2 gives 1, 0, 1, …, so every call really moves the
            // pager.
            pager.setCurrentItem(change % 2, false);
        }
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was shown.")));
    }
}
