package us.zoom.share.base.controller

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.share.base.data.ShareSource

/**
 * Full screen viewer checks. getShareSourceList returns only category 1 sources.
 */
interface FullScreenModeController {
    fun canShowFullScreenModeViewer(): Boolean
    fun getShareSourceList(confInstType: Int): List<ShareSource>
    fun isGroupPrivateShareEnabled(): Boolean
    fun getSharerScreensParam(
        confInstType: Int,
        shareSourceId: Long
    ): ConfAppProtos.TScreensParam?

    fun isFullScreenModeEnterFullShareScreen(): Boolean
    /** Whether full screen (proctoring) mode has started. */
    fun isFullScreenModeStarted(): Boolean
    /** Whether the user presents a proctoring share source (category 1) in the instance. */
    fun isProctoredUser(confInstType: Int, userId: Long): Boolean
}
