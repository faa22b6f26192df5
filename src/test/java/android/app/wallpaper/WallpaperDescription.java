// Host fix for Robolectric 4.18.1 at sdk 35: its WallpaperManager shadow names this SDK 36 class.
package android.app.wallpaper;

public final class WallpaperDescription {
}
