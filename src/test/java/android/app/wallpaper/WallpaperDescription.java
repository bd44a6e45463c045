package android.app.wallpaper;

/**
 * Test host gap: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which SDK 35's
 * android-all lacks, so WallpaperManager can't load without it. Only its name is needed.
 */
public final class WallpaperDescription {
}
