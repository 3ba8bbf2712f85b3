// Stand-in for the SDK 36 framework class android.app.wallpaper.WallpaperDescription, which
// android-all 35 lacks. Robolectric 4.18.1's wallpaper shadow names it, so without it
// WallpaperManager cannot load. Empty: nothing in this project uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
