package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.proxy

import us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink.WallpaperListener
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink.WallpaperSink

/**
 * The present viewer's wallpaper download status: a proxy over its own WallpaperSink, which
 * hands finished downloads to the listener.
 */
class WallpaperStatusSinkProxy(listener: WallpaperListener) {

    private val sink = WallpaperSink(listener)

    /** Makes sure download status events are observed before a wallpaper download is requested. */
    fun refreshDownLoadPresentWallPaperMap() {
        sink.initStatusSink()
    }
}
