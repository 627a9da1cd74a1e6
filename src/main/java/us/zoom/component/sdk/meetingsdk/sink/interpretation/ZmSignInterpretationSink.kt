/*
 * Turns native sign language interpretation callbacks into observer notifications. Each of the
 * three callback methods decodes the conference instance bytes into a ConfInstInfo, logs the call,
 * then passes that info and its other arguments to the registered observers through
 * dispatchToObservers. The singleton keeps one dispatcher, so an observer added with observe
 * receives events from all three callbacks until unobserve removes it.
 */
package us.zoom.component.sdk.meetingsdk.sink.interpretation

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationPermissionObserver
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

/**
 * Sink that receives sign language interpretation status callbacks from SDK
 * and notifies registered [InterpretationPermissionObserver]s.
 */
object ZmSignInterpretationSink : ObservableSink<InterpretationPermissionObserver> {
    private const val TAG = "ZmSignInterpretationSink"
    /**
     * This one registry is shared by all three callbacks and by the ObservableSink methods below.
     */
    private val dispatcher = SinkDispatcher<InterpretationPermissionObserver>("SignInterpretationSink")

    private fun decode(bytes: ByteArray): ConfInstInfo? = ProtoUtils.decodeConfInstInfo(bytes)

    fun OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(
        confInstBytes: ByteArray,
        userIDArray: LongArray,
        isAllowTalkArray: BooleanArray
    ) {
        // If decoding returns null, the method ends here, before logging, so observers never see
        // this event and nothing is recorded.
        val instInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged called, confInstInfo=$instInfo"
        )
        // Both arrays are forwarded as received, with no check that their lengths match.
        dispatchToObservers {
            it.onTalkPermissionChanged(
                instInfo,
                userIDArray,
                isAllowTalkArray
            )
        }
    }

    fun OnBatchSignLanguageInterpreterUserStatusChanged(
        confInstBytes: ByteArray,
        userIDArray: LongArray,
        optionsArray: LongArray
    ) {
        val instInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnBatchSignLanguageInterpreterUserStatusChanged called, confInstInfo=$instInfo"
        )
        dispatchToObservers { observer ->
            observer.onInterpreterOptionsChanged(
                instInfo,
                userIDArray,
                optionsArray
            )
        }
    }

    fun OnSignLanguageInterpretationStatusChange(
        confInstBytes: ByteArray,
        oldStatus: Int,
        newStatus: Int
    ) {
        val instInfo = decode(confInstBytes) ?: return
        Logger2.log(
            TAG,
            "OnSignLanguageInterpretationStatusChange called, confInstInfo=$instInfo, oldStatus=$oldStatus, newStatus=$newStatus"
        )
        // Old and new status values are passed on as raw ints without being compared, so observers
        // are called even when the two are equal.
        dispatchToObservers {
            it.onInterpreterStatusChanged(instInfo, oldStatus, newStatus)
        }
    }

    override fun observe(observer: InterpretationPermissionObserver) = dispatcher.observe(observer)

    override fun unobserve(observer: InterpretationPermissionObserver) = dispatcher.unobserve(observer)

    /**
     * Because this override is public, code other than these callbacks can also run an arbitrary
     * block against the same observers.
     */
    override fun dispatchToObservers(block: (InterpretationPermissionObserver) -> Unit) =
        dispatcher.dispatchToObservers(block)
}
