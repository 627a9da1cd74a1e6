package us.zoom.feature.shareout.state

import us.zoom.feature.shareout.data.ShareOutContentInfo

/**
 * Write side of ShareOutStateSource. updateShareInfo takes a non-null value, so shareOutContentInfo cannot
 * be set back to null here.
 */
interface ShareOutStateUpdater {

    suspend fun updateSendingShare(isSendingShare: Boolean)

    suspend fun updateVisible(isVisible: Boolean)

    suspend fun updateShareInfo(info: ShareOutContentInfo)

    suspend fun updateFeedState(state: ShareOutFeedDataState)
}
