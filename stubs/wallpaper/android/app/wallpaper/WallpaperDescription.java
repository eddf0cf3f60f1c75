/*
 * Stand-in of the host's android.app.wallpaper.WallpaperDescription (SDK 36), which Robolectric's
 * ShadowWallpaperManager names and the SDK 35 jar lacks. Test classpath only.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
