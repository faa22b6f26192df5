package app.settings;

import java.io.Serializable;

/**
 * An image file at the root of the assets folder, with its favorite flag; serializable so a list of
 * them travels in an intent extra.
 */
public class AssetImage implements Serializable {
    private final String path;
    private boolean favorite;

    public AssetImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
