/*
 * Describes a signature source: a SignatureData proto, a signature string, and a request method
 * that reports back through SignatureCallback. Both result types derive from BaseResult and carry
 * a request id, which is non-null for success and nullable for errors.
 */
package com.belrozo.videobox.repository.interfaces

import android.content.Context
import com.belrozo.videobox.ptapp.IMProtos

interface SignatureRepository {

    /**
     * reqId is internal, so code outside this module cannot read it.
     */
    sealed class BaseResult(internal val reqId: String?)
    class RequestResult(reqId: String) : BaseResult(reqId)

    class ErrorResult(reqId: String?, internal val errorMsg: String?) : BaseResult(reqId) {

        companion object {
            const val ERROR_CODE = "-0x000001"
        }
    }

    interface SignatureCallback {

        fun onSuccess(data: RequestResult)
        fun onError(ex: ErrorResult)
    }

    val signatureData: IMProtos.SignatureData
    val signature: String
    fun requestSignature(data: IMProtos.SignatureData, callback: SignatureCallback, context: Context)

    /**
     * requestSignature here ignores its arguments and never invokes the callback.
     */
    class DefaultSignatureRepository(override val signature: String = "",
                                     override val signatureData: IMProtos.SignatureData = IMProtos.SignatureData.getDefaultInstance()) : SignatureRepository {

        override fun requestSignature(data: IMProtos.SignatureData, callback: SignatureCallback,
                                      context: Context) {}
    }
}
