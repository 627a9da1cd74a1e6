/*
 * Turns dialog update, show and hide callbacks into typed calls on registered
 * UniversalUiDialogSink observers; the user key in each callback arrives as serialized protobuf
 * bytes. Each public method decodes those bytes with decodeConfUserKey, logs the dialog type and
 * then fans the call out through a shared SinkDispatcher. Observers register through observe and
 * unobserve.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiDialogSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.core.helper.Logger2

/**
 * UuiConfUserKeyProto 无法解析时仅打错误日志,不触发 Sink。
 */
object ZmConfUserActionUniversalUISink :
    ObservableSink<UniversalUiDialogSink> {

    private const val TAG = "ZmConfUserActionUniversalUISink"

    fun OnDialogUpdated(dialogType: Int, userKeyBytes: ByteArray) {
        // The elvis return exits before the info log, so a bad key leaves only the error line
        // written by decodeConfUserKey.
        val key = decodeConfUserKey(userKeyBytes) ?: return
        Logger2.info(TAG, "OnDialogUpdated called, dialogType=$dialogType")
        dispatchToObservers { it.OnDialogUpdated(dialogType, key) }
    }

    fun ShowDialog(dialogType: Int, userKeyBytes: ByteArray) {
        val key = decodeConfUserKey(userKeyBytes) ?: return
        Logger2.info(TAG, "ShowDialog called, dialogType=$dialogType")
        dispatchToObservers { it.ShowDialog(dialogType, key) }
    }

    fun HideDialog(dialogType: Int, userKeyBytes: ByteArray) {
        val key = decodeConfUserKey(userKeyBytes) ?: return
        Logger2.info(TAG, "HideDialog called, dialogType=$dialogType")
        dispatchToObservers { it.HideDialog(dialogType, key) }
    }

    /**
     * Any Exception from parseFrom becomes null, so each caller needs just one null check; the
     * caught exception is not included in the log.
     */
    private fun decodeConfUserKey(bytes: ByteArray): ConfAppProtos.UuiConfUserKeyProto? {
        return try {
            ConfAppProtos.UuiConfUserKeyProto.parseFrom(bytes)
        } catch (e: Exception) {
            Logger2.error(TAG, "decodeConfUserKey(), parse UuiConfUserKeyProto failed")
            null
        }
    }

    /**
     * All three dialog callbacks share this dispatcher, so an observer registered once receives
     * update, show and hide events.
     */
    private val delegate =
        SinkDispatcher<UniversalUiDialogSink>("ZmConfUserActionUniversalUISink")

    override fun observe(observer: UniversalUiDialogSink) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: UniversalUiDialogSink) {
        delegate.unobserve(observer)
    }

    override fun dispatchToObservers(block: (UniversalUiDialogSink) -> Unit) {
        delegate.dispatchToObservers(block)
    }
}
