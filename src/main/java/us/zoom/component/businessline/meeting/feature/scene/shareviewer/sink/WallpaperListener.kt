/*
 * Callback that receives a wallpaper's id and file path once it is ready.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink

interface WallpaperListener {
    fun onWallpaperReady(wallpaperId: String, path: String)
}
