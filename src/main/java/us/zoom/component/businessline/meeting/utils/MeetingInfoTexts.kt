/*
 * Each getter looks up the SDK's meeting object again and passes the current conference instance
 * to the info query or to the meeting actions. Numeric ids become decimal strings, and the
 * encryption flag picks one of two localized labels, so every call returns plain text ready to
 * show.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.videomeetings.R

/**
 * Texts of the meeting info panel, read from the current conference at call time.
 */
object MeetingInfoTexts {

    /**
     * This is computed on every access and not stored, so each getter reads the container as it is
     * at that moment.
     */
    private val meeting get() = MeetingSDKMgr.getSdkContainer().meeting

    fun getTitleText(): String = meeting.getInfoQuery().getMeetingTopic(meeting.getCurrentConfInstInfo())

    /**
     * The meeting number is turned into text with toString, so no spaces or digit grouping are
     * added.
     */
    fun getMeetingIdText(): String = meeting.getMeetingActions().getMeetingNumber(meeting.getCurrentConfInstInfo()).toString()

    fun getHostText(): String = meeting.getInfoQuery().getHostName(meeting.getCurrentConfInstInfo())

    fun getPwdText(): String = meeting.getInfoQuery().getPassword(meeting.getCurrentConfInstInfo())

    fun getInviteLink(): String = meeting.getInfoQuery().getInviteUrl(meeting.getCurrentConfInstInfo())

    fun getEventPage(): String = meeting.getInfoQuery().getMeetingUrl(meeting.getCurrentConfInstInfo())

    /**
     * The local user's id is printed the same way as the meeting number.
     */
    fun getParticipantIdText(): String = meeting.getMeetingActions().getMyUserId(meeting.getCurrentConfInstInfo()).toString()

    fun getEncryptionText(): String {
        val e2e = meeting.getInfoQuery().isE2eEncrypted(meeting.getCurrentConfInstInfo())
        return ZmMeetingManager.appContext.getString(
            if (e2e) R.string.zm_encryption_enabled_e2e_label_700545 else R.string.zm_encryption_enabled_normal_label_700545
        )
    }

    fun getDescriptionText(): String = meeting.getInfoQuery().getTopicDescription(meeting.getCurrentConfInstInfo())
}
