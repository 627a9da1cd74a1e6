package com.belrozo.videobox.view.sip.voicemail.encryption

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

    companion object {
        val instance: ZMEncryptDataGlobalHandler by lazy { ZMEncryptDataGlobalHandler() }
    }
}
