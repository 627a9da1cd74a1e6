/*
 * Keeps process-wide flags for whether the user accepted the annotation legal notice, and decides
 * whether and which notice to show. shouldShowNotice first checks the acceptance flag that fits
 * the current share mode, then asks the meeting SDK about the current conference.
 * getNoticeStringIds asks the same three SDK questions in a fixed order to pick a string pair.
 * Callers set a flag after acceptance so later checks stop prompting.
 */
package us.zoom.component.businessline.meeting.feature.annotate.legal

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.videomeetings.R

object AnnotateLegalHelper {

    /**
     * These flags live as long as the process and change only through the setters below.
     */
    private var shareAccepted: Boolean = false
    private var localAccepted: Boolean = false
    private var remoteAccepted: Boolean = false

    fun setLocalAccepted(accepted: Boolean) {
        localAccepted = accepted
    }

    fun setRemoteAccepted(accepted: Boolean) {
        remoteAccepted = accepted
    }

    fun setShareAccepted(accepted: Boolean) {
        shareAccepted = accepted
    }

    fun getLocalAccepted(): Boolean = localAccepted

    fun getRemoteAccepted(): Boolean = remoteAccepted

    fun getShareAccepted(): Boolean = shareAccepted

    /**
     * True only when the share-out config is a BlankContentInfo; this picks which acceptance flag
     * shouldShowNotice reads.
     */
    private fun isShareOutActive(): Boolean =
        (SharePresenterMgrFacade.di.commandUseCase.getShareOutConfig() is ShareOutContentInfo.BlankContentInfo)

    fun shouldShowNotice(): Boolean {
        val isShareOut = isShareOutActive()

        // 批注同意过本次强制批注法务，不再提示
        if (isShareOut && shareAccepted) return false
        if (!isShareOut && localAccepted) return false

        // The notice shows if any of the three SDK checks returns true.
        val queryApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return queryApi.needsAnnotationLegalNotice(confInstInfo)
                || queryApi.needsRecordingAnnotationLegalNotice(confInstInfo)
                || queryApi.needsLocalRecordingAnnotationLegalNotice(confInstInfo)
    }

    fun getNoticeStringIds(): IntArray {
        val queryApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // The order sets priority: when both recording checks are true, the recording pair wins.
        // Each array is the question id then the body id, or two zeros when no notice applies.
        val ids = when {
            queryApi.needsRecordingAnnotationLegalNotice(confInstInfo) -> intArrayOf(
                R.string.zm_legal_notice_question_annotation_recording_260953,
                R.string.zm_legal_notice_annotation_recording_260953
            )
            queryApi.needsLocalRecordingAnnotationLegalNotice(confInstInfo) -> intArrayOf(
                R.string.zm_legal_notice_question_annotation_recording_260953,
                R.string.zm_legal_notice_annotation_local_recording_260939
            )
            queryApi.needsAnnotationLegalNotice(confInstInfo) -> intArrayOf(
                R.string.zm_legal_notice_question_annotation_260953,
                R.string.zm_legal_notice_annotation_260953
            )
            else -> intArrayOf(0, 0)
        }
        return ids
    }
}
