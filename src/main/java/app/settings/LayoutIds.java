/*
 * Copies each layout resource id into a static int, so code in other packages can name layouts
 * without importing the generated R class.
 */
package app.settings;

import com.pribenix.pot_painting_ideas.R;

/**
 * Holds layout resource ids as plain ints.
 */
public abstract class LayoutIds {
    public static int activityHome = R.layout.activity_home;
    public static int activityGrid = R.layout.activity_grid;
    public static int activityGallery = R.layout.activity_gallery;
    public static int activitySettings = R.layout.activity_settings;
    public static int activityGuide = R.layout.activity_guide;
    public static int fullscreenLayout = R.layout.activity_fullscreen;
    public static int favoritesLayout = R.layout.activity_favorites;
    public static int homeItemLayout = R.layout.image_item;
    /**
     * The home, grid and gallery item fields all point at image_item, so editing that one layout
     * changes all three lists at once.
     */
    public static int gridItemLayout = R.layout.image_item;
    public static int galleryItemLayout = R.layout.image_item;
    public static int imageCellLayout = R.layout.image_cell;
}
