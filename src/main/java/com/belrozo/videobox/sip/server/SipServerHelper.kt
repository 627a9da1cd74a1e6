package com.belrozo.videobox.sip.server

import java.util.UUID

/** Backup-key requests to the native key service; each result comes back through IZmKbServiceSinkUI with its request id. */
object SipServerHelper {
    /** A fresh id; the request's callback carries it back. */
    @JvmStatic
    fun newRequestId(): String = UUID.randomUUID().toString()

    @JvmStatic
    external fun getDevicesToReviewForBackupKey(requestId: String, backupKey: String)
}
