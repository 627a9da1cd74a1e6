/*
 * Holds one snapshot of the waiting-room page; the derived flags below are recomputed from the
 * stored fields on every read, so they always match those fields.
 */
package us.zoom.component.features.joinflow.waitingroom.data

data class ZmWaitingRoomPageUIState(
    val isTabletUiMode: Boolean = false,
    val showEndMeetingDialog: Boolean = false,
    val showGuestRoleVerifyDialog: Boolean = false,
    val changedMyScreenName: String = "",
    val meetingTopic: String = "",
    val meetingTimeTxt: String = "",
    val waitingMessage: String = "",
    val isJBH: Boolean = false,
    val showSignBtn: Boolean = false,
    val data: WaitingRoomSplashData = WaitingRoomSplashData(),
    val showChatInMore: Boolean = false,
    val unReadChatCount: Long = 0L,
    val isReportIssueEnabled: Boolean = false,
) {
    /**
     * True only when isJBH and showSignBtn are both true.
     */
    val isJbhWithSignBtn: Boolean
        get() = isJBH && showSignBtn

    /**
     * True if either flag is set, e.g. report enabled with chat off still gives true.
     */
    val isChatOrReportVisible: Boolean
        get() = isReportIssueEnabled || showChatInMore

    // Video layout with download status 2 and a non-empty video path
    val isVideoLayoutReady: Boolean
        get() = data.layoutType == WaitingRoomLayoutType.VIDEO
                && data.videoDownloadStatus == 2
                && data.videoPath.isNotEmpty()
}
