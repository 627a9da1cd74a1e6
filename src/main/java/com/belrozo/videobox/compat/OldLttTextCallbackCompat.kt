/*
 * Forwards live-transcription events from the SDK container's lttObservable to the event sink that
 * matches the conference instance type. registerObserver subscribes this singleton and
 * unregisterObserver removes it, so events reach the sinks only between those two calls. Each
 * observer method looks up the sink from confInstInfo.confInstType and passes its arguments on
 * under the sink's own method name, which often differs from the observer's. Events for a type
 * with no mapped sink are dropped without notice. The object keeps no state of its own.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.conference.jni.sink.ltt.CmmConfLTTEventSinkUI
import com.belrozo.videobox.conference.jni.sink.ltt.ZmAbsCmmConfLTTEventSinkUI
import com.belrozo.videobox.conference.jni.sink.ltt.ZmNewBOLTTEventSinkUI
import com.belrozo.videobox.conference.jni.sink.ltt.ZmPBOLTTEventSinkUI
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttObserver

object OldLttTextCallbackCompat : LttObserver {

    private const val TAG = "ZmOldLTTTextCallbackCompat"

    /**
     * Events arrive only after this call. The outcome of observing twice depends on how the
     * observable handles duplicates.
     */
    fun registerObserver() {
        MeetingSDKMgr.getContainerApi().lttObservable.observe(this)
    }

    fun unregisterObserver() {
        MeetingSDKMgr.getContainerApi().lttObservable.unobserve(this)
    }

    // Maps the conference instance type to its LTT event sink.
    private fun getSinkForConfType(confType: Int): ZmAbsCmmConfLTTEventSinkUI? {
        // Only types 1, 8 and 5 have sinks. For example, confInstType 4 gives null here, so every
        // handler below does nothing for it.
        return when (confType) {
            1 -> CmmConfLTTEventSinkUI.getInstance()
            8 -> ZmPBOLTTEventSinkUI.getInstance()
            5 -> ZmNewBOLTTEventSinkUI.getInstance()
            else -> null
        }
    }

    // region LttObserver

    override fun onLttStarted(confInstInfo: ConfInstInfo) {
        // The safe call turns an unmapped type into a no-op rather than an error.
        getSinkForConfType(confInstInfo.confInstType)?.onStartLTTRequestApproved()
    }

    override fun onLttStatusChanged(confInstInfo: ConfInstInfo, status: Int) {
        getSinkForConfType(confInstInfo.confInstType)?.onStatusUpdated(status)
    }

    override fun onLanguageChanged(confInstInfo: ConfInstInfo, newLanguage: Int) {
        // The user and roster variants below reach two different sink methods, so they must not be
        // swapped.
        getSinkForConfType(confInstInfo.confInstType)?.onMeetingSpeakingLanguageUpdatedByUser(newLanguage)
    }

    override fun onNewLanguageSet(confInstInfo: ConfInstInfo, newLanguage: Int) {
        getSinkForConfType(confInstInfo.confInstType)?.onMeetingSpeakingLanguageUpdatedByRoster(newLanguage)
    }

    override fun onSpeakingLanguageChanged(confInstInfo: ConfInstInfo, speakingLanguage: Int) {
        getSinkForConfType(confInstInfo.confInstType)?.onASRIdentifiedSpeakingLanguage(speakingLanguage)
    }

    override fun onPotentialLanguageChanged(
        confInstInfo: ConfInstInfo,
        configuredLanguage: Int,
        potentialLanguage: Int
    ) {
        getSinkForConfType(confInstInfo.confInstType)?.onEventSpeakingLanguageIncorrect(configuredLanguage, potentialLanguage)
    }

    override fun onLanguageSwitched(confInstInfo: ConfInstInfo, newLanguage: Int, oldLanguage: Int) {
        getSinkForConfType(confInstInfo.confInstType)?.onMeetingSpeakingLanguageUpdated(newLanguage, oldLanguage)
    }

    override fun onTranslationToggled(
        confInstInfo: ConfInstInfo,
        userFrom: Long,
        enableTranslation: Boolean
    ) {
        getSinkForConfType(confInstInfo.confInstType)?.onStartLTTRequestReceived(userFrom, enableTranslation)
    }

    override fun onTranslationResult(
        confInstInfo: ConfInstInfo,
        language: Int,
        source: Int,
        success: Boolean
    ) {
        // The language, source and success values go to sinkSub in the order they were received.
        getSinkForConfType(confInstInfo.confInstType)?.sinkSub(language, source, success)
    }

    override fun OnLTTTextMessageReceived(
        confInstInfo: ConfInstInfo,
        contentArray: ByteArray,
        op: Int
    ) {
        // The content bytes and op are passed to the sink without being parsed here.
        getSinkForConfType(confInstInfo.confInstType)?.onLTTTextMessageReceived(contentArray, op)
    }

    // endregion
}
