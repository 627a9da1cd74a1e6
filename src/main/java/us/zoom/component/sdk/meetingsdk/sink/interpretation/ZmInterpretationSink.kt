/*
 * Receives interpretation events as functions that take serialized conference-instance bytes plus
 * event arguments, decodes those bytes through ProtoUtils, logs the call, and runs an observer
 * callback on each registered InterpretationObserver. Registration and dispatch are delegated to
 * one SinkDispatcher, so they share its single observer set and its main-thread rule for
 * dispatching. Because this is an object, that observer set is process-wide.
 */
package us.zoom.component.sdk.meetingsdk.sink.interpretation

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationObserver
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

/**
 * Dispatches interpretation events to the registered observers.
 */
object ZmInterpretationSink : ObservableSink<InterpretationObserver> {

    private const val TAG = "ZmInterpretationSink"

    /**
     * Returns null when ProtoUtils yields no ConfInstInfo; every entry point then returns early.
     */
    private fun decode(confInstInfo: ByteArray): ConfInstInfo? {
        return ProtoUtils.decodeConfInstInfo(confInstInfo)
    }

    /**
     * The tag given here prefixes the dispatcher's observe and unobserve log lines, separate from
     * this sink's own TAG.
     */
    private val delegate = SinkDispatcher<InterpretationObserver>("InterpretationSink")

    fun OnInterpretationStart(confInstBytes: ByteArray) {
        // A null decode result ends the call before logging, so that event reaches no observer.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnInterpretationStart called, confInstInfo=$confInstInfo")
        // The block runs with each observer as receiver, over a copy of the observer set, so an
        // observer may unobserve itself inside the callback.
        dispatchToObservers {
            onInterpretationPaused(confInstInfo)
        }
    }

    fun OnInterpretationStop(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnInterpretationStop called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            onInterpretationStarted(confInstInfo)
        }
    }

    /**
     * userID and changeType are passed through to observers unchanged, next to the decoded info.
     */
    fun OnInterpreterInfoChanged(confInstBytes: ByteArray, userID: Long, changeType: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnInterpreterInfoChanged called, confInstInfo=$confInstInfo, userID=$userID, changeType=$changeType"
        )
        dispatchToObservers {
            onInterpreterChanged(confInstInfo, userID, changeType)
        }
    }

    fun OnInterpreterListChanged(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnInterpreterListChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            onInterpretationStopped(confInstInfo)
        }
    }

    fun OnInterpreterListenLanChanged(confInstBytes: ByteArray, listenLanguage: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnInterpreterListenLanChanged called, confInstInfo=$confInstInfo, listenLanguage=$listenLanguage"
        )
        dispatchToObservers {
            onListenLanguageChanged(confInstInfo, listenLanguage)
        }
    }

    fun OnParticipantActiveLanChanged(confInstBytes: ByteArray, userID: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnParticipantActiveLanChanged called, confInstInfo=$confInstInfo, userID=$userID")
        dispatchToObservers {
            onInterpreterRemoved(confInstInfo, userID)
        }
    }

    fun OnParticipantActiveLanInvalid(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnParticipantActiveLanInvalid called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            onInterpretationResumed(confInstInfo)
        }
    }

    /**
     * Adding an observer that is already registered leaves one entry, because the dispatcher keeps
     * observers in a set.
     */
    override fun observe(observer: InterpretationObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: InterpretationObserver) {
        delegate.unobserve(observer)
    }

    /**
     * Entry points go through this override, so they inherit SinkDispatcher's main-thread check
     * and its catching of observer exceptions, which go to the default uncaught exception handler
     * and stop the remaining observers for that event.
     */
    override fun dispatchToObservers(block: InterpretationObserver.() -> Unit) {
        delegate.dispatchToObservers(block)
    }
}
