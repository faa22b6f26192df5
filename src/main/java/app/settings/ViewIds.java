/*
 * Copies every view and menu item id the screens and tests look up into a static int. Tests use
 * these fields with findViewById, and with menu clicks for the action and menu-item ids. Each
 * screen has its own ad holder: homeBannerLayout on home, bannerContainer on the grid,
 * galleryBannerLayout in the gallery and adContainer in the viewer.
 */
package app.settings;

import com.pribenix.pot_painting_ideas.R;

/**
 * Holds view and menu item ids as plain ints.
 */
public abstract class ViewIds {
    public static int toolbar = R.id.toolbar;
    public static int homeRecycler = R.id.homeRecycler;
    public static int gridButton = R.id.gridButton;
    public static int guideButton = R.id.guideButton;
    public static int galleryButton = R.id.galleryButton;
    public static int homeBannerLayout = R.id.homeBannerLayout;
    public static int gridRecycler = R.id.gridRecycler;
    public static int bannerContainer = R.id.bannerContainer;
    public static int galleryRecycler = R.id.galleryRecycler;
    public static int galleryBannerLayout = R.id.galleryBannerLayout;
    public static int recyclerView = R.id.recyclerView;
    public static int image = R.id.image;
    /**
     * Tests and the Start printer count visible views with this id to learn how many items a strip
     * shows.
     */
    public static int pageNumber = R.id.pageNumber;
    /**
     * The heart inside each grid cell; the viewer's single heart uses viewerFavoriteButton
     * instead.
     */
    public static int favoriteButton = R.id.favoriteButton;
    public static int viewPager = R.id.viewPager;
    public static int pageIndicator = R.id.pageIndicator;
    /**
     * The viewer reaches the wallpaper action both through this button and through
     * wallpaperMenuItem in its options menu, and the tests click both.
     */
    public static int wallpaperButton = R.id.wallpaperButton;
    public static int viewerFavoriteButton = R.id.viewerFavoriteButton;
    public static int shareButton = R.id.shareButton;
    public static int adContainer = R.id.adContainer;
    public static int columnLabel = R.id.columnLabel;
    public static int columnSeekBar = R.id.columnSeekBar;
    public static int shareRow = R.id.shareRow;
    public static int rateRow = R.id.rateRow;
    public static int feedbackRow = R.id.feedbackRow;
    public static int privacyRow = R.id.privacyRow;
    public static int versionText = R.id.versionText;
    public static int actionSettings = R.id.actionSettings;
    public static int actionGuide = R.id.actionGuide;
    public static int actionFavorites = R.id.actionFavorites;
    public static int wallpaperMenuItem = R.id.wallpaperMenuItem;
    public static int shareMenuItem = R.id.shareMenuItem;
}
