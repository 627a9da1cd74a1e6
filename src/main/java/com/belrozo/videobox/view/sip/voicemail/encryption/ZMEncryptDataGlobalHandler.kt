package com.belrozo.videobox.view.sip.voicemail.encryption

import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.view.sip.voicemail.encryption.data.EncryptDataHolder
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.module.api.IMainService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes EncryptDataEvents to every registered page of the encrypted-data flow.
 */
class ZMEncryptDataGlobalHandler private constructor() {

    interface EncryptDataListener {
        fun onEncryptDataEvent(event: EncryptDataEvent)
    }

    private val listeners = CopyOnWriteArrayList<EncryptDataListener>()

    fun addListener(listener: EncryptDataListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: EncryptDataListener) {
        listeners.remove(listener)
    }

    fun postEvent(event: EncryptDataEvent) {
        for (listener in listeners) {
            listener.onEncryptDataEvent(event)
        }
    }

    /** An error the key service reported to one of the flow's pages: it goes to the log. */
    fun handleError(errorDesc: PTAppProtos.ZmKbErrorDescProto) {
        Logger2.error(TAG, "key service error, code: ${errorDesc.errorCode}, msg: ${errorDesc.errorMsg}")
    }

    companion object {
        private const val TAG = "ZMEncryptDataGlobalHandler"
        val instance: ZMEncryptDataGlobalHandler by lazy { ZMEncryptDataGlobalHandler() }
        private val holder = EncryptDataHolder()

        /** The data of the flow's current step. */
        fun dataHolder(): EncryptDataHolder = holder

        /** The account the flow's prompts name: the signed-in user's email, else empty. */
        fun promptName(): String =
            ServiceBridge.getInstance().getService(IMainService::class.java)?.userProfileEmail.orEmpty()
    }
}
