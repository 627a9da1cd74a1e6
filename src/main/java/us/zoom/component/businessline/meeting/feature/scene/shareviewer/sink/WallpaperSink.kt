/*
 * Turns wallpaper status events from the meeting SDK's web observable into WallpaperListener
 * calls. initStatusSink and unbindStatusSink register and remove one shared observer. The
 * statusSinkBound flag keeps repeated calls from registering it twice or unobserving when it is
 * not bound. Each event's status code is mapped to WallpaperDownloadStatus, and only a Downloaded
 * event with a non-blank id is looked up through ZmShareUtils. The listener is called only when
 * the resulting id and path are both non-blank.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink

import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.sink.web.WallpaperSink as MeetingWallpaperSink
import us.zoom.core.helper.Logger2

class WallpaperSink(private val listener: WallpaperListener) {
    companion object {
        private const val TAG = "WallpaperSink"
    }

    private var statusSinkBound = false

    private val statusObserver = object : MeetingWallpaperSink {
        // The type argument is dropped; only the id and the status decide whether the listener
        // fires.
        override fun onWallpaperTypeStatus(wallpagerID: String, type: Int, status: Int) {
            onWallpaperDownloadedImpl(wallpagerID, status)
        }
    }

    fun unbindStatusSink() {
        if (statusSinkBound) {
            Logger2.info(TAG, "[unbindStatusSink]")
            statusSinkBound = false
            MeetingSDKMgr.getContainerApi().webObservable.unobserve(statusObserver)
        }
    }

    fun initStatusSink() {
        if (!statusSinkBound) {
            Logger2.info(TAG, "[initStatusSink]")
            statusSinkBound = true
            MeetingSDKMgr.getContainerApi().webObservable.observe(statusObserver)
        }
    }
    private fun onWallpaperDownloadedImpl(wallpagerID: String?, status: Int) {
        val statusParam = WallpaperDownloadStatus.fromCode(status)
        Logger2.info(TAG, "[onWallpaperDownloadedImpl] wallpaperId:$wallpagerID, status:${statusParam}")
        // Example: status 2 with a non-blank id goes on to the lookup. Status 0, 1, 3 or any
        // unmapped code, or a blank id, ends here with no callback, and a null lookup result also
        // stops the chain.
        wallpagerID?.takeIf { it.isNotBlank() && statusParam == WallpaperDownloadStatus.Downloaded }
            ?.let { id ->
              ZmShareUtils.getPresenterLayoutWallpaper(id)?.let {info->
                    Logger2.info(TAG, "[onWallpaperDownloadedImpl] wallpaperId:$id, path:${info.path}")
                    Pair(info.wallpaperId,info.path)
                }
            }?.let {result->
                if(result.first.isNotBlank() && result.second.isNotBlank()){
                    listener.onWallpaperReady(result.first, result.second)
                }
            }
    }

    private sealed class WallpaperDownloadStatus{
        object Idle:WallpaperDownloadStatus()
        object Downloading:WallpaperDownloadStatus()
        object Downloaded:WallpaperDownloadStatus()
        object Failed:WallpaperDownloadStatus()
        object Unknown:WallpaperDownloadStatus()

        override fun toString(): String {
            return "WallpapaerDownloadStatus.${javaClass.simpleName}"
        }

        companion object {
            /**
             * Codes 0 to 3 map to fixed states; any other value, including a negative one, becomes
             * Unknown.
             */
            fun fromCode(code:Int):WallpaperDownloadStatus{
                return when(code){
                    0 -> Idle
                    1 -> Downloading
                    2 -> Downloaded
                    3 -> Failed
                    else -> Unknown
                }
            }
        }
    }
}
