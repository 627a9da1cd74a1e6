/*
 * Wraps one native fax service object identified by nativeHandle. Every public method first checks
 * that the handle is nonzero and then forwards to a matching private external function. With a
 * zero handle, methods return null, false or -1 without touching native code. requestSendFax is
 * the only method that converts data. It serializes the input to protobuf bytes and parses the
 * native reply back into a draft. The event sink methods pair this handle with the native handler
 * of the shared IPBXFaxEventSinkUI instance, and getDataService wraps a second native handle
 * obtained from this one.
 */
package us.zoom.zphone.zpbx.efax

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.zphone.zpbx.ui.efax.FaxSession
import us.zoom.zphone.zpbx.ui.efax.PbxFaxInput
import us.zoom.zphone.zpbx.ui.efax.toFaxDraft
import us.zoom.zphone.zpbx.ui.efax.toInputProto

/**
 * The internal constructor means only code in this module can create instances. A handle of 0
 * makes every method a no-op.
 */
class PBXFaxService internal constructor(private val nativeHandle: Long) {

    fun addEventSink() {
        if (nativeHandle == 0L) return

        val sinkUI = IPBXFaxEventSinkUI.getInstance().apply {
            // Because apply is inline, this return exits addEventSink itself. If the sink is
            // uninitialized and its init returns 0, nothing is registered. If init returns
            // nonzero, registration proceeds with mNativeHandler.
            if (!initialized() && init() == 0L) return
        }
        addEventSinkImpl(nativeHandle, sinkUI.mNativeHandler)
    }

    fun removeEventSink() {
        if (nativeHandle == 0L) return

        // The return here is also a non-local return: an uninitialized sink means there is nothing
        // to remove or uninit.
        val sinkUI = IPBXFaxEventSinkUI.getInstance().apply { if (!initialized()) return }
        removeEventSinkImpl(nativeHandle, sinkUI.mNativeHandler)
        // mNativeHandler has already been passed to removeEventSinkImpl when nativeUninit runs, so
        // the unregister step always sees the handler before the sink is torn down.
        sinkUI.nativeUninit()
    }

    /**
     * Builds a new wrapper on every call. A zero handle from native code yields null instead of a
     * wrapper around 0.
     */
    fun getDataService(): PBXFaxDataService? {
        if (nativeHandle == 0L) return null

        val dataServiceHandle = getDataServiceImpl(nativeHandle)
        return when (dataServiceHandle) {
            0L -> null
            else -> PBXFaxDataService(dataServiceHandle)
        }
    }

    fun initialize() {
        if (nativeHandle == 0L) return
        initializeImpl(nativeHandle)
    }

    fun isInited():Boolean {
        if (nativeHandle == 0L) return false
        return isInitedImpl(nativeHandle)
    }

    fun release() {
        if (nativeHandle == 0L) return
        releaseImpl(nativeHandle)
    }

    /**
     * The input goes to native code as toInputProto bytes. A null or empty reply returns null,
     * bytes that fail to parse as CmmFaxDraftItemProto are logged and return null, and only
     * InvalidProtocolBufferException is caught.
     */
    fun requestSendFax(input: PbxFaxInput): FaxSession? {
        if (nativeHandle == 0L) return null
        val array = requestSendFaxImpl(nativeHandle, input.toInputProto().toByteArray())
        return if (array == null || array.isEmpty()) {
            null
        } else try {
            val item = PhoneProtos.CmmFaxDraftItemProto.parseFrom(array)
            item.toFaxDraft()
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("PBXFaxService", e, "[requestSendFax] exception")
            null
        }
    }

    /**
     * Returns null only for a zero handle. Otherwise it passes on the native result as is.
     */
    fun downloadFax(faxId: String, reqId: String):String? {
        if (nativeHandle == 0L) return null
        return downloadFaxImpl(nativeHandle,faxId,reqId)
    }

    fun cancelDownload(reqId: String):Boolean {
        if (nativeHandle == 0L) return false
        return cancelDownloadImpl(nativeHandle, reqId)
    }

    fun cancelUpload(faxId: String):Boolean {
        if (nativeHandle == 0L) return false
        return cancelUploadImpl(nativeHandle,faxId)
    }

    fun requestResendFax(faxIds: List<String>, reqId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestResendFaxImpl(nativeHandle, faxIds, reqId)
    }

    fun requestDeleteFax(faxIds: List<String>, reqId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestDeleteFaxImpl(nativeHandle, faxIds, reqId)
    }

    fun requestRecentFaxHistory(reqId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestRecentFaxHistoryImpl(nativeHandle, reqId)
    }

    fun requestUpdateFaxReadStatus(faxIds: List<String>, status: Boolean, reqId: String):Boolean {
        if (nativeHandle == 0L) return false
        return requestUpdateFaxReadStatusImpl(nativeHandle, faxIds, status, reqId)
    }

    fun requestDownloadItemPreview(faxId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestDownloadItemPreviewImpl(nativeHandle, faxId)
    }

    fun requestRecoverFax(faxIds: List<String>, reqId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestRecoverFaxImpl(nativeHandle, faxIds, reqId)
    }

    /**
     * -1 signals "no native object". Any other value comes straight from native code.
     */
    fun validateUploadingFiles(originPaths: List<String>):Int {
        if (nativeHandle == 0L) return -1
        return validateUploadingFilesImpl(nativeHandle,originPaths)
    }

    fun requestPermanentDeleteFax(faxIds: List<String>, reqId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestPermanentDeleteFaxImpl(nativeHandle, faxIds, reqId)
    }

    fun requestFollowUpFax(faxIds: List<String>, followup: Boolean, reqId: String): Boolean {
        if (nativeHandle == 0L) return false
        return reqeustFollowUpFaxImpl(nativeHandle, faxIds, followup, reqId)
    }

    fun requestSendFaxFromDraft(faxId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestSendFaxFromDraftImpl(nativeHandle, faxId)
    }

    /**
     * paramsByte is forwarded unchanged as numbersByteArray. Its encoding is set by the caller,
     * and this class never inspects it.
     */
    fun requestBlockFaxNumber(paramsByte: ByteArray, reqId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestBlockFaxNumberImpl(nativeHandle, paramsByte, reqId)
    }

    fun requestUnBlockFaxNumber(paramsByte: ByteArray, reqId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestUnBlockFaxNumberImpl(nativeHandle, paramsByte, reqId)
    }

    /**
     * Each external function takes the service handle first and is bound by name to native code.
     * Renaming any of them, including reqeustFollowUpFaxImpl, breaks that binding.
     */
    private external fun initializeImpl(nativeHandle: Long)
    private external fun isInitedImpl(nativeHandle: Long): Boolean
    private external fun releaseImpl(nativeHandle: Long)
    private external fun reqeustFollowUpFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        followup: Boolean,
        reqId: String
    ): Boolean

    private external fun addEventSinkImpl(nativeHandle: Long, sinkUiNative: Long)
    private external fun removeEventSinkImpl(nativeHandle: Long, sinkUiNative: Long)
    /**
     * Returns a second native handle, and 0 means none. getDataService depends on that convention.
     */
    private external fun getDataServiceImpl(nativeHandle: Long): Long
    private external fun requestRecoverFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        reqId: String
    ): Boolean

    private external fun requestResendFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        reqId: String
    ): Boolean

    private external fun requestRecentFaxHistoryImpl(nativeHandle: Long, reqId: String): Boolean
    private external fun requestUpdateFaxReadStatusImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        status: Boolean,
        reqId: String
    ): Boolean

    private external fun requestDownloadItemPreviewImpl(
        nativeHandle: Long,
        faxId: String
    ): Boolean

    /**
     * This reply is declared nullable, which is why requestSendFax checks for null as well as for
     * empty bytes.
     */
    private external fun requestSendFaxImpl(nativeHandle: Long, faxInput: ByteArray): ByteArray?
    private external fun requestDeleteFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        reqId: String
    ): Boolean

    private external fun cancelUploadImpl(nativeHandle: Long, faxId: String): Boolean
    private external fun cancelDownloadImpl(nativeHandle: Long, reqId: String): Boolean
    /**
     * Declared as a non-null String. Only the zero-handle check in downloadFax makes its wrapper
     * return null.
     */
    private external fun downloadFaxImpl(
        nativeHandle: Long,
        faxId: String,
        reqId: String
    ): String
    private external fun validateUploadingFilesImpl(nativeHandle: Long, originPaths: List<String>): Int
    private external fun requestPermanentDeleteFaxImpl(
        nativeHandle: Long,
        faxIds: List<String>,
        reqId: String
    ): Boolean
    private external fun requestSendFaxFromDraftImpl(nativeHandle: Long, faxId: String): Boolean

    private external fun requestBlockFaxNumberImpl(
        nativeHandle: Long,
        numbersByteArray: ByteArray,
        reqId: String
    ):Boolean

    private external fun requestUnBlockFaxNumberImpl(
        nativeHandle: Long,
        numbersByteArray: ByteArray,
        reqId: String
    ):Boolean
}
