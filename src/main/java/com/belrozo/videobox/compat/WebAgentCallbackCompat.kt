/*
 * Forwards wallpaper download callbacks from the SDK's web observable to the CmmWebAgentSink
 * singleton, from the moment register() attaches this object until unregister() detaches it. Each
 * callback passes the wallpaper ID and status straight through, and onWallpaperTypeStatus drops
 * its type argument. None of these callbacks carry conference instance info, so no filtering by
 * instance happens.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.conference.jni.sink.webagent.CmmWebAgentSink
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.sink.web.WallpaperSink

object WebAgentCallbackCompat : WallpaperSink {
    private const val TAG = "ZmOldWebAgentCallbackCompat"

    fun register() {
        MeetingSDKMgr.getContainerApi().webObservable.observe(this)
    }

    fun unregister() {
        MeetingSDKMgr.getContainerApi().webObservable.unobserve(this)
    }


    override fun onWallpaperTypeStatus(wallpagerID: String, type: Int, status: Int) {
        CmmWebAgentSink.getInstance().onWallpaperDownloaded(wallpagerID, status)
    }

    override fun onWallpaperUpdated(wallpagerID: String, status: Int) {
        CmmWebAgentSink.getInstance().onGalleryPlusWallpaperThumbDownloadStatus(wallpagerID, status)
    }

    override fun onWallpaperStatus(wallpagerID: String, status: Int) {
        CmmWebAgentSink.getInstance().onGalleryPlusWallpaperDownloadStatus(wallpagerID, status)
    }
}
