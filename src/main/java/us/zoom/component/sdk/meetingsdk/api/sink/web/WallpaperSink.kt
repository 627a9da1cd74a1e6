/*
 * Wallpaper status events keyed by a wallpagerID string, with empty defaults; the type variant
 * adds an Int kind.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.web

interface WallpaperSink {
    fun onWallpaperStatus(wallpagerID: String, status: Int){}
    fun onWallpaperTypeStatus(wallpagerID: String, type: Int, status: Int){}
    fun onWallpaperUpdated(wallpagerID: String, status: Int){}
}
