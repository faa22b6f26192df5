package app.settings;

import com.pribenix.pot_painting_ideas.R;

/**
 * Holds string resource ids as plain ints.
 */
public abstract class StringIds {
    public static int appName = R.string.app_name;
    public static int appTitle = R.string.app_title;
    public static int guideTitle = R.string.guide_title;
}
