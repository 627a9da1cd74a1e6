package us.zoom.zmsg.viewmodel.bo

/**
 * A status note (personal note) with the out-of-office state it is built against, and the
 * signature worked out from them.
 */
data class StatusNoteData(
    val jid: String,
    val signature: String,
    val oooStatus: OooStatusInfo,
) {
    /** The signature to write back, null until worked out. */
    var updatedSignature: String? = null

    var hasOutOfOffice: Boolean = false

    val isSignatureEmpty: Boolean
        get() = updatedSignature.isNullOrEmpty()
}
