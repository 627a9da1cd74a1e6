/*
 * Picks the label text for the currently visible normal share source: sharer info, a waiting
 * message or a paused message, each built by the data source. getCurrentShareUserInfoContent and
 * getCurrentWaitingShareContent share two fields: lastShareSource, the source last seen, and
 * received, whether that source has been found receiving. Assigning a different source to
 * lastShareSource resets received to false, so receipt is checked again for each new source. Once
 * received is true for a source, the info text is returned without asking again, and the waiting
 * text turns null. The paused, name and readiness queries keep no state and go straight to the
 * data source.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.repository

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource
import us.zoom.core.helper.Logger2
import us.zoom.meeting.remotecontrol.host.RemoteControlHost
import us.zoom.meeting.sharesource.data.ShareSourceData

class ShareInfoLabelRepository(
    private val shareInfoLabelDataSource: ShareInfoLabelDataSource
) {
    /**
     * True once isReceivingShare has returned true for lastShareSource; it stays true until the
     * setter below sees a different source.
     */
    private var received = false
    // 共享源变化时重置 received
    private var lastShareSource: ShareSourceData.NormalShare? = null
        set(value) {
            // Compared by equality, so an equal source object keeps received; changing from a
            // source to null also resets it.
            if (field != value) {
                field = value
                received = false
            }
        }

    companion object {
        private const val TAG = "ShareInfoLabelRepository"
    }

    fun bindFragmentActivity(fragmentActivity: FragmentActivity) {
        shareInfoLabelDataSource.bindOwner(fragmentActivity)
    }

    fun bindRemoteControlHost(host: RemoteControlHost?) {
        shareInfoLabelDataSource.bindRemoteControlHost(host)
    }

    /**
     * 返回当前要显示的共享用户信息, 如果返回空, 表示不需要显示
     */
    fun getCurrentShareUserInfoContent(): String? {
        // Checked before lastShareSource is touched, so when the label cannot show, the tracked
        // source and received flag stay as they were.
        if (!shareInfoLabelDataSource.canShowShareUserInfoLabel()) {
            Logger2.log(TAG, "[getCurrenShareUserInfoContent] can not show share user info label")
            return null
        }
        val shareUser = shareInfoLabelDataSource.getCurrentNormalShareUser()
        // Assigned before the null check, so a source that has vanished (null) also clears
        // received.
        lastShareSource = shareUser
        if (shareUser == null) {
            Logger2.log(TAG, "[getCurrenShareUserInfoContent] no visible normal share source")
            return null
        }

        // Example: the first call for source A finds it not receiving and returns null; a later
        // call finds it receiving, sets received and returns content; later calls skip
        // isReceivingShare.
        if (received) {
            val result = shareInfoLabelDataSource.getShareUserInfoContent(shareUser)
            Logger2.e(TAG, "[getCurrenShareUserInfoContent] already received, result:$result")

            return result
        } else {
            received = shareInfoLabelDataSource.isReceivingShare(shareUser)
        }

        if (!received) {
            Logger2.log(TAG, "[getCurrenShareUserInfoContent] share source not received now")
            return null
        }

        val result = shareInfoLabelDataSource.getShareUserInfoContent(shareUser)

        Logger2.log(TAG, "[getCurrenShareUserInfoContent] just receive, result:$result")

        return result
    }

    /**
     * 返回当前要显示的共享等待信息, 如果返回空，表示不需要显示，同一个共享源已接收时也返回空
     */
    fun getCurrentWaitingShareContent(): String? {
        val shareUser = shareInfoLabelDataSource.getCurrentNormalShareUser()
        if (shareUser == null) {
            Logger2.log(TAG, "[getCurrentWaitingShareContent] no visible normal share source")
            lastShareSource = null
            return null
        }

        // Only returns early when the same source is already marked received; otherwise the source
        // is recorded (resetting received if it differs) and receipt is queried again.
        if (shareUser == lastShareSource && received) {
            Logger2.log(TAG, "[getCurrentWaitingShareContent] already received")
            return null
        } else {
            lastShareSource = shareUser
            received = shareInfoLabelDataSource.isReceivingShare(shareUser)
        }

        // Waiting text shows only while the source is not yet received, and for that same source
        // it stays null after that.
        if (received) {
            return null
        }

        return shareInfoLabelDataSource.getWaitingInfoContent(shareUser)
    }

    /**
     * Reads none of the shared fields, so the paused state is queried fresh on every call.
     */
    fun getCurrentPausedShareContent(): String? {
        val shareUser = shareInfoLabelDataSource.getCurrentNormalShareUser()
        if (shareUser == null) {
            Logger2.log(TAG, "[getCurrentPausedShareContent] no visible normal share source")
            return null
        }
        if (!shareInfoLabelDataSource.isPausedShare(shareUser)) {
            return null
        }

        return shareInfoLabelDataSource.getPausedInfoContent(shareUser)
    }

    fun getScreenShareName(): String? {
        val shareUser = shareInfoLabelDataSource.getCurrentNormalShareUser()
        if (shareUser == null) {
            Logger2.log(TAG, "[getScreenShareName] no visible normal share source")
            return null
        }
        return shareInfoLabelDataSource.getUserScreenName(shareUser)
    }

    fun canShowPausedShare(): Boolean {
        return shareInfoLabelDataSource.isAttachedShareUnitReady()
    }

    fun canShowWaitingShare(): Boolean {
        return shareInfoLabelDataSource.isFirstFrameReceived()
    }
}
