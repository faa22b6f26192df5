package app.settings;

import com.pribenix.pot_painting_ideas.R;

/**
 * Holds drawable resource ids as plain ints.
 */
public abstract class DrawableIds {
    public static int favoriteOn = R.drawable.favorite_on;
    public static int favoriteOff = R.drawable.favorite_off;
}
