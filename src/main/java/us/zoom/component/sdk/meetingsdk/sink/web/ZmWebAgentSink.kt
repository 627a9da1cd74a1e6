/*
 * Relays wallpaper download callbacks to registered WallpaperSink observers, logging each call
 * first. Observer handling is delegated to a SinkDispatcher, and each method forwards its
 * arguments unchanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.web

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.web.WallpaperSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.core.helper.Logger2

object ZmWebAgentSink : ObservableSink<WallpaperSink> by SinkDispatcher("ZmWebAgentSink") {

    private const val TAG = "ZmWebAgentSink"

    //#region Wallpaper Callback
    fun OnGalleryPlusWallpaperDownloadStatus(wallpagerID: String, status: Int) {
        Logger2.log(TAG, "OnGalleryPlusWallpaperDownloadStatus called, wallpagerID=" + wallpagerID + ", status=" + status);
        dispatchToObservers { it.onWallpaperStatus(wallpagerID, status) }
    }

    /**
     * Thumbnail status goes to onWallpaperUpdated, not onWallpaperStatus, so observers tell the
     * two downloads apart by which method fires.
     */
    fun OnGalleryPlusWallpaperThumbDownloadStatus(wallpagerID: String, status: Int) {
        Logger2.log(TAG, "OnGalleryPlusWallpaperThumbDownloadStatus called, wallpagerID=" + wallpagerID + ", status=" + status);
        dispatchToObservers { it.onWallpaperUpdated(wallpagerID, status) }
    }


    /**
     * Only this relay carries type, passed as the second argument of onWallpaperTypeStatus.
     */
    fun OnPresenterLayoutWallpaperDownloadStatus(wallpagerID: String, type: Int, status: Int) {
        Logger2.log(TAG, "OnPresenterLayoutWallpaperDownloadStatus called, wallpagerID=" + wallpagerID + ", type=" + type + ", status=" + status);
        dispatchToObservers { it.onWallpaperTypeStatus(wallpagerID, type, status) }
    }
    //#endregion
}
