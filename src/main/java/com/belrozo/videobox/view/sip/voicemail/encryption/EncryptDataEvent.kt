package com.belrozo.videobox.view.sip.voicemail.encryption

/**
 * Events the encrypted-data pages send each other through ZMEncryptDataGlobalHandler.
 */
sealed class EncryptDataEvent {
    /** Every listening page closes. */
    object FinishEvent : EncryptDataEvent()

    /** Only the listening pages whose class is in targets close. */
    class ExcludedTargetsEvent(val targets: List<Class<*>>) : EncryptDataEvent()
}
