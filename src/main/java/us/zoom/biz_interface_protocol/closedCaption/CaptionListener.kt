package us.zoom.biz_interface_protocol.closedCaption

import us.zoom.component.sdk.meetingdef.ltt.LiveTranscriptMessage

/**
 * Receives closed caption and live transcript events. Every callback except onCaptionsReset
 * carries the conference instance type it belongs to.
 */
interface CaptionListener {
    /**
     * Triggered when the configured speaking language seems to be incorrect.
     */
    fun onEventSpeakingLanguageIncorrect(confInstType: Int, configuredLang: Int, potentialLang: Int)

    /**
     * Triggered when the meeting speaking language is updated.
     */
    fun onMeetingSpeakingLanguageUpdated(confInstType: Int, newLang: Int, oldLang: Int)

    /**
     * Triggered when the meeting speaking language is updated by a user.
     */
    fun onMeetingSpeakingLanguageUpdatedByUser(confInstType: Int, newLang: Int)

    /**
     * Triggered when the LTT text status is updated.
     */
    fun onStatusUpdated(confInstType: Int, lttTextStatus: Int)

    /**
     * Triggered on Receiving LTT text
     */
    fun onLTTTextMessageReceived(confInstType: Int, msg: LiveTranscriptMessage)

    /**
     * Triggered on Receiving Start LTT Request
     */
    fun onStartLTTRequestReceived(confInstType: Int, userId: Long, bEnableTranslation: Boolean)

    /**
     * Triggered when the Start LTT Request is approved
     */
    fun onStartLTTRequestApproved(confInstType: Int)

    /**
     * This callback has no confInstType, so implementations cannot tell which conference instance
     * was reset.
     */
    fun onCaptionsReset()

}
