/*
 * Declares the share-source operations callers use: reading the displayed source, synchronizing,
 * selecting or switching it, reacting to activity resume and feature-status changes, and fixing a
 * source in proctoring mode.
 */
package us.zoom.meeting.sharesource.usecase

import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.data.ShareTypeParcel

interface ShareSourceUseCase {
    fun getShareSource(): ShareSourceData?
    fun getNormalShareSource(): ShareSourceData.NormalShare?

    fun hasShareSource(): Boolean
    fun hasNormalShareSource(): Boolean

    fun synchronizeRecommendedShareSource()
    fun selectNormalShareSource()

    fun onActivityResumeSync()
    fun onActivityResume()
    fun showShareManually()

    fun showShareManuallyFromScreen()

    fun onZoomDocsStatusChanged(enable: Boolean)
    fun onWhiteBoardStatusChanged(enable: Boolean)
    fun onViewPresentingInGreenRoomChanged(isViewing: Boolean)
    fun prescribeShareSourceInProctoringMode(info: ShareTypeParcel)
    fun unprescribeShareSourceInProctoringMode()
    fun onShareSourceSelected(selectedInfo: ShareTypeParcel)
    fun clearSharedDataSource()

    /**
     * In the implementation shown, a target equal to the current selection, or one that fails
     * validation, is ignored.
     */
    fun switchShareSource(targetInfo: ShareTypeParcel)
}
