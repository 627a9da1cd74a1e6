/*
 * Relays interpretation events from the SDK's interpretation observable to the legacy
 * InterpretationSinkUI, which is typed as ZmAbsInterpretationSinkUI. The one object instance is
 * both what registerSink observes and what unregisterSink removes. Every callback resolves its
 * target from the event's conference instance type and calls it through ?. An event from an
 * instance type without a legacy sink is therefore dropped with no error or log.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.conference.jni.sink.interpretation.InterpretationSinkUI
import com.belrozo.videobox.conference.jni.sink.interpretation.ZmAbsInterpretationSinkUI
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationObserver

object OldInterpretationCallbackCompat: InterpretationObserver {

    private const val TAG = "ZmOldInterpretationCallbackCompat"

    fun registerSink() {
        MeetingSDKMgr.getContainerApi().interpretationObservable.observe(this)
    }

    fun unregisterSink() {
        MeetingSDKMgr.getContainerApi().interpretationObservable.unobserve(this)
    }

    /**
     * Callbacks without extra arguments forward only the event itself; the ConfInstInfo is used
     * solely to choose the target.
     */
    override fun onInterpretationStarted(confInstInfo: ConfInstInfo) {
        getInterpretationUi(confInstInfo.confInstType)?.OnInterpretationStop()
    }

    override fun onInterpretationStopped(confInstInfo: ConfInstInfo) {
        getInterpretationUi(confInstInfo.confInstType)?.OnInterpreterListChanged()
    }

    override fun onInterpretationPaused(confInstInfo: ConfInstInfo) {
        getInterpretationUi(confInstInfo.confInstType)?.OnInterpretationStart()
    }

    override fun onInterpretationResumed(confInstInfo: ConfInstInfo) {
        getInterpretationUi(confInstInfo.confInstType)?.OnParticipantActiveLanInvalid()
    }

    override fun onInterpreterRemoved(confInstInfo: ConfInstInfo, userID: Long) {
        getInterpretationUi(confInstInfo.confInstType)?.OnParticipantActiveLanChanged(userID)
    }

    /**
     * The user id and the change operation code are forwarded unchanged; the meaning of the code's
     * values lies with the sink.
     */
    override fun onInterpreterChanged(confInstInfo: ConfInstInfo, userID: Long, changeOperate: Int) {
        getInterpretationUi(confInstInfo.confInstType)?.OnInterpreterInfoChanged(userID, changeOperate)
    }

    override fun onListenLanguageChanged(
        confInstInfo: ConfInstInfo,
        listenLan: Int
    ) {
        // listenLan is passed through as the raw integer received.
        getInterpretationUi(confInstInfo.confInstType)?.OnInterpreterListenLanChanged(listenLan)
    }

    /**
     * The target is resolved afresh on every callback; for any type other than 1, such as 0, this
     * returns null and the caller forwards nothing.
     */
    private fun getInterpretationUi(confInstType: Int): ZmAbsInterpretationSinkUI? {
        return when(confInstType) {
            // only conf instance type 1 has a legacy interpretation sink
            1 -> InterpretationSinkUI.getInstance()
            else -> null
        }
    }
}
