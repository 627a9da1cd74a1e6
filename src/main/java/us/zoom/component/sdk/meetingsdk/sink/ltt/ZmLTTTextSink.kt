/*
 * Receives LTT callbacks that each carry a serialized conference instance plus event fields,
 * decodes that instance through ProtoUtils, logs the event and passes it to every LttObserver held
 * by one shared SinkDispatcher. Every handler follows the same order: decode, stop quietly if
 * decoding yields null, log, then dispatch. Observers join and leave through observe and
 * unobserve, which use the same dispatcher, so all registration state lives in that single
 * instance of this singleton. Callback names differ from the observer methods they reach; for
 * example, SinkSub reaches onTranslationResult.
 */
package us.zoom.component.sdk.meetingsdk.sink.ltt

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttObserver
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

/**
 * Decodes the conference instance info of each LTT callback and forwards the event to the registered observers.
 */
object ZmLTTTextSink : ObservableSink<LttObserver> {
    /**
     * Tag for Logger2 only; the dispatcher carries its own label, "LTTTextSink".
     */
    private const val TAG = "ZmLTTTextSink"
    /**
     * Holds the observer set that observe, unobserve and every handler's dispatch share.
     */
    private val dispatcher = SinkDispatcher<LttObserver>("LTTTextSink")

    fun OnASRIdentifiedSpeakingLanguage(confInstBytes: ByteArray, speakingLanguage: Int) {
        // A null decode drops the whole event, so observers never receive a null ConfInstInfo and
        // the log line below is skipped as well.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnASRIdentifiedSpeakingLanguage called, confInstInfo=$confInstInfo"
        )
        // The lambda runs with each observer as receiver, so onSpeakingLanguageChanged resolves on
        // LttObserver.
        dispatchToObservers { onSpeakingLanguageChanged(confInstInfo, speakingLanguage) }
    }

    fun OnEventSpeakingLanguageIncorrect(
        confInstBytes: ByteArray,
        configuredLanguage: Int,
        potentialLanguage: Int
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnEventSpeakingLanguageIncorrect called, confInstInfo=$confInstInfo, configuredLanguage=$configuredLanguage, " +
                    "potentialLanguage=$potentialLanguage"
        )
        // configuredLanguage and potentialLanguage keep their received order in the observer call.
        dispatchToObservers {
            onPotentialLanguageChanged(confInstInfo, configuredLanguage, potentialLanguage)
        }
    }

    fun OnLTTTextMessageReceived(
        confInstBytes: ByteArray,
        contentArray: ByteArray,
        op: Int
    ) {
        // contentArray is passed on as raw bytes without decoding here, and it is left out of the
        // log; only op is logged.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnLTTTextMessageReceived called, confInstInfo=$confInstInfo, op=$op"
        )
        dispatchToObservers {
            // Because the lambda's receiver is LttObserver and the first argument is a
            // ConfInstInfo, this call resolves to the observer's method, not back into this sink's
            // ByteArray overload.
            OnLTTTextMessageReceived(
                confInstInfo,
                contentArray,
                op
            )
        }
    }

    fun OnMeetingSpeakingLanguageUpdated(
        confInstBytes: ByteArray,
        newLanguage: Int,
        oldLanguage: Int
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnMeetingSpeakingLanguageUpdated called, confInstInfo=$confInstInfo, newLanguage=$newLanguage, oldLanguage=$oldLanguage"
        )
        dispatchToObservers {
            // newLanguage comes before oldLanguage, matching the parameter order of this handler.
            onLanguageSwitched(confInstInfo, newLanguage, oldLanguage)
        }
    }

    fun OnMeetingSpeakingLanguageUpdatedByRoster(confInstBytes: ByteArray, newLanguage: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnMeetingSpeakingLanguageUpdatedByRoster called, confInstInfo=$confInstInfo, newLanguage=$newLanguage"
        )
        // The roster variant reaches onNewLanguageSet, while the user variant below reaches
        // onLanguageChanged, so observers can tell the two sources apart.
        dispatchToObservers { onNewLanguageSet(confInstInfo, newLanguage) }
    }

    fun OnMeetingSpeakingLanguageUpdatedByUser(confInstBytes: ByteArray, newLanguage: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnMeetingSpeakingLanguageUpdatedByUser called, confInstInfo=$confInstInfo, newLanguage=$newLanguage"
        )
        dispatchToObservers { onLanguageChanged(confInstInfo, newLanguage) }
    }

    fun OnStartLTTRequestApproved(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnStartLTTRequestApproved called, confInstInfo=$confInstInfo"
        )
        dispatchToObservers { onLttStarted(confInstInfo) }
    }

    fun OnStartLTTRequestReceived(confInstBytes: ByteArray, userFrom: Long, enableTranslation: Boolean) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnStartLTTRequestReceived called, confInstInfo=$confInstInfo, userFrom=$userFrom, enableTranslation=$enableTranslation"
        )
        // userFrom and enableTranslation are forwarded unchanged to onTranslationToggled.
        dispatchToObservers {
            onTranslationToggled(
                confInstInfo,
                userFrom,
                enableTranslation
            )
        }
    }

    fun OnStatusUpdated(confInstBytes: ByteArray, status: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnStatusUpdated called, confInstInfo=$confInstInfo, status=$status"
        )
        dispatchToObservers { onLttStatusChanged(confInstInfo, status) }
    }

    fun SinkSub(
        confInstBytes: ByteArray,
        language: Int,
        source: Int,
        success: Boolean
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "SinkSub called, confInstInfo=$confInstInfo, language=$language, source=$source, success=$success"
        )
        // The language, source and success flag pass through untouched, so observers must
        // interpret a false success themselves.
        dispatchToObservers {
            onTranslationResult(
                confInstInfo,
                language,
                source,
                success
            )
        }
    }

    /**
     * Callers treat a null result as the signal to drop the event.
     */
    private fun decode(bytes: ByteArray): ConfInstInfo? =
        ProtoUtils.decodeConfInstInfo(bytes)

    override fun observe(observer: LttObserver) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: LttObserver) {
        dispatcher.unobserve(observer)
    }

    /**
     * As an ObservableSink member this stays public, and every handler above routes through it to
     * reach the dispatcher.
     */
    override fun dispatchToObservers(block: LttObserver.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
