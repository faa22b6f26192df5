package app.settings;

import com.pribenix.pot_painting_ideas.R;

/**
 * Holds menu resource ids as plain ints.
 */
public abstract class MenuIds {
    public static int gridMenu = R.menu.grid_menu;
    public static int fullscreenMenu = R.menu.fullscreen_menu;
}
