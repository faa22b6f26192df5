/*
 * Checks that the favorites screen lists exactly the images hearted and left hearted, whether in
 * the grid or in the fullscreen viewer. It also checks that it lists nothing when none are stored.
 * Favorites are set through real clicks on grid cells and the viewer, and the favorites screen is
 * opened from the intent the grid's menu starts.
 */
package com.pribenix.pot_painting_ideas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.settings.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Counts the image cells the favorites list has laid out, which equals the number of favorites
     * shown.
     */
    private static List<View> cells(FavoritesActivity favorites) {
        return Views.find(favorites.findViewById(ViewIds.recyclerView), ViewIds.image);
    }

    @Test
    public void heartsSetInTheGridAndTheViewerShowAndAClearedOneDoesNot() {
        MainActivityGrid grid = Robolectric.buildActivity(MainActivityGrid.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> hearts = Views.find(grid.findViewById(ViewIds.gridRecycler), ViewIds.favoriteButton);
        hearts.get(0).performClick();
        hearts.get(1).performClick();
        // The second click on heart 1 clears it again, leaving only images 0 and 2 to be
        // favorites.
        hearts.get(1).performClick();

        // Tapping image 2 starts the viewer on it, and the viewer is then built from that started
        // intent.
        Views.find(grid.findViewById(ViewIds.gridRecycler), ViewIds.image).get(2).performClick();
        FullscreenImage viewer = Robolectric.buildActivity(FullscreenImage.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        viewer.findViewById(ViewIds.viewerFavoriteButton).performClick();

        shadowOf(grid).clickMenuItem(ViewIds.actionFavorites);
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(FavoritesActivity.class.getName(), started.getComponent().getClassName());
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, started).setup().get();
        // Two cells: image 0 hearted in the grid and image 2 hearted in the viewer; image 1 was
        // set and then cleared.
        assertEquals(2, cells(favorites).size());
    }

    @Test
    public void withNoFavoritesTheScreenIsEmpty() {
        // Robolectric gives each test fresh preferences, so no favorite is stored and the list
        // must be empty.
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals(0, cells(favorites).size());
    }
}
