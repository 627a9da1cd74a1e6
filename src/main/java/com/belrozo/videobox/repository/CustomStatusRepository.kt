/*
 * Reads the current user's signature through MessengerModule's ZoomMessenger and sends new ones
 * through it; both reads fall back, to the default SignatureData and to an empty string, when
 * there is no messenger or no self buddy.
 */
package com.belrozo.videobox.repository

import android.content.Context
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.repository.interfaces.SignatureRepository
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

/** The signed-in user's custom status (signature), read from and written through ZoomMessenger. */
class CustomStatusRepository : SignatureRepository {

    override val signatureData: IMProtos.SignatureData
        get() = MessengerModule.getInstance().zoomMessenger?.myself?.let { ZoomBuddy.getSignatureData(it) }
            ?: IMProtos.SignatureData.getDefaultInstance()

    override val signature: String
        get() = MessengerModule.getInstance().zoomMessenger?.myself?.signature ?: ""

    override fun requestSignature(data: IMProtos.SignatureData, callback: SignatureRepository.SignatureCallback, context: Context) {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        // Only the content text of data is sent, and only while a messenger exists with a good
        // connection; otherwise reqId stays null and nothing is sent.
        val reqId = if (zoomMessenger != null && zoomMessenger.isConnectionGood) zoomMessenger.setUserSignature(data.content) else null
        // A null or an empty request id both count as failure, and either callback runs before
        // this method returns.
        if (reqId.isNullOrEmpty()) {
            callback.onError(SignatureRepository.ErrorResult(reqId, SignatureRepository.ErrorResult.ERROR_CODE))
        } else {
            callback.onSuccess(SignatureRepository.RequestResult(reqId))
        }
    }
}
