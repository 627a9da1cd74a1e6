/*
 * Reads live conference state that the alpha mask decision can use. Nothing is cached, so each
 * call queries the conference context or helper again.
 */
package com.belrozo.videobox.I420.datasource

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.core.helper.Logger2

internal class I420StatusDataSource {

    companion object {
        private const val TAG = "I420StatusDataSource"
    }

    internal fun isGalleryPlusEnabled(): Boolean {
        // A missing conference context counts as disabled.
        return ConfInstMgr.getInstance().getConfContext2()?.isGalleryPlusWallpaperEnabled ?: false
    }

    internal fun isSendingVideo(): Boolean {
        // apply logs the value and returns it unchanged.
        return ZmVideoMultiInstHelper.isSendingVideo().apply {
            Logger2.info(TAG, "[isSendingVideo] isSending:${this}")
        }
    }
}
