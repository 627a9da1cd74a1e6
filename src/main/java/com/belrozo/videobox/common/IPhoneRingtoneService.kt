/*
 * Wraps a native ringtone store, reached through JNI with the handle given at construction, for
 * reading and writing ringtone ids. Ringtones are keyed by extension id, by phone number, and by
 * three global slots. Every public member first checks that the handle is nonzero, and otherwise
 * returns null or false without calling native code. The callback variants append
 * CQ_CALLBACK_SUFFIX to the extension key, and phone numbers are converted to E.164 form before
 * lookup or storage. The full per-number list crosses the native boundary as a serialized
 * PhoneRingtoneProtoList.
 */
package com.belrozo.videobox.common

import com.belrozo.videobox.ptapp.PTAppProtos.PhoneRingtoneProto
import com.belrozo.videobox.ptapp.PTAppProtos.PhoneRingtoneProtoList
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.utils.pbx.PbxUtils

/**
 * nativeHandle is an opaque native pointer passed as the first argument of each external call; a
 * value of 0 means there is no native object, and every member then short-circuits.
 */
class IPhoneRingtoneService(
    val nativeHandle: Long
) {
    fun getRingtoneByExtensionWithCallback(extensionId: String?): String? {
        if (nativeHandle == 0L) {
            return null
        }

        if (StringUtils.isEmptyOrNull(extensionId)) {
            return null
        }

        // The suffix is appended only when absent, so "1001" becomes "1001_cq_callback" while
        // "1001_cq_callback" is passed as is, and the suffix is never doubled.
        val cqExtensionId = if (!extensionId!!.endsWith(CQ_CALLBACK_SUFFIX)) {
            "$extensionId$CQ_CALLBACK_SUFFIX"
        } else {
            extensionId
        }

        return getRingtoneByExtensionIDImpl(nativeHandle, StringUtils.safeString(cqExtensionId))
    }

    /**
     * These bindings are resolved through JNI at runtime, and calling one before its native
     * library is loaded throws UnsatisfiedLinkError.
     */
    private external fun getCQGlobalRingtoneImpl(nativeHandler: Long): String?

    private external fun getSLAGlobalRingtoneImpl(nativeHandler: Long): String?

    private external fun setSLAGlobalRingtoneImpl(nativeHandler: Long, ringtone: String): Boolean

    private external fun setSLGGlobalRingtoneImpl(nativeHandler: Long, ringtone: String): Boolean

    private external fun getRingtoneByExtensionIDImpl(
        nativeHandler: Long,
        extensionId: String
    ): String

    private external fun getPhoneRingtoneImpl(
        nativeHandler: Long, phoneNumber: String
    ): String

    private external fun setCQGlobalRingtoneImpl(
        nativeHandler: Long,
        ringtone: String
    ): Boolean

    private external fun getSLGGlobalRingtoneImpl(nativeHandler: Long): String?

    private external fun setRingtoneByExtensionIDImpl(
        nativeHandler: Long,
        extensionId: String,
        ringtoneId: String
    ): Boolean

    private external fun setPhoneRingtoneImpl(
        nativeHandler: Long,
        number: String,
        ringtoneId: String
    ): Boolean

    private external fun getAllPhoneRingtoneImpl(nativeHandler: Long): ByteArray?

    private external fun setAllPhoneRingtoneImpl(
        nativeHandler: Long,
        data: ByteArray
    ): Boolean

    val cQGlobalRingtone: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            return getCQGlobalRingtoneImpl(nativeHandle)
        }

    val slaGlobalRingtone: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            return getSLAGlobalRingtoneImpl(nativeHandle)
        }

    fun setSLAGlobalRingtone(ringtone: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // A null ringtone yields false without a native call; otherwise the native Boolean is
        // returned as is, and the same pattern is used by setSLGGlobalRingtone and
        // setCQGlobalRingtone.
        return ringtone?.let {
            setSLAGlobalRingtoneImpl(nativeHandle, ringtone)
        } ?: false
    }

    fun setSLGGlobalRingtone(ringtone: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return ringtone?.let {
            setSLGGlobalRingtoneImpl(nativeHandle, ringtone)
        } ?: false
    }

    fun getRingtoneByExtension(extensionId: String?): String? {
        if (nativeHandle == 0L) {
            return null
        }
        // Only null or empty ids are rejected here; unlike getRingtoneByExtensionWithCallback, no
        // suffix is added, so plain and callback keys for the same extension are looked up
        // separately.
        if (StringUtils.isEmptyOrNull(extensionId)) {
            return null
        }
        return getRingtoneByExtensionIDImpl(nativeHandle, StringUtils.safeString(extensionId))
    }

    fun getPhoneRingtone(phoneNumber: String?): String? {
        if (nativeHandle == 0L) {
            return null
        }
        if (StringUtils.isEmptyOrNull(phoneNumber)) {
            return null
        }

        var number: String = StringUtils.safeString(phoneNumber)

        // Both getPhoneRingtone and setPhoneRingtone convert a number that fails the E.164 check
        // before the native call, so reads and writes pass the same normalised form, while a
        // number already in E.164 goes through unchanged.
        if (!PbxUtils.isE164Format(number)) {
            number = PbxUtils.formatPhoneNumberAsE164(number)
        }

        return getPhoneRingtoneImpl(nativeHandle, number)
    }

    fun setCQGlobalRingtone(ringtone: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return ringtone?.let {
            setCQGlobalRingtoneImpl(nativeHandle, ringtone)
        } ?: false
    }

    val sLGGlobalRingtone: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            }
            return getSLGGlobalRingtoneImpl(nativeHandle)
        }

    /**
     * Unlike setRingtoneByExtensionWithCallback, an empty ringtoneId is not rejected here and is
     * handed to the native layer; only an empty extension id returns false.
     */
    fun setRingtoneByExtension(extensionId: String, ringtoneId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        if (StringUtils.isEmptyOrNull(extensionId)) {
            return false
        }

        return setRingtoneByExtensionIDImpl(nativeHandle, StringUtils.safeString(extensionId), StringUtils.safeString(ringtoneId))
    }

    fun setRingtoneByExtensionWithCallback(extensionId: String, ringtoneId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        if (StringUtils.isEmptyOrNull(extensionId)) {
            return false
        }

        // The callback variant also refuses an empty ringtone id, returning false before any key
        // is built.
        if (StringUtils.isEmptyOrNull(ringtoneId)) {
            return false
        }

        val cqExtensionId = if (!extensionId.endsWith(CQ_CALLBACK_SUFFIX)) {
            "$extensionId$CQ_CALLBACK_SUFFIX"
        } else {
            extensionId
        }

        return setRingtoneByExtensionIDImpl(
            nativeHandle,
            StringUtils.safeString(cqExtensionId),
            StringUtils.safeString(ringtoneId)
        )
    }

    fun setPhoneRingtone(phoneNumber: String?, ringtoneId: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        if (StringUtils.isEmptyOrNull(phoneNumber)) {
            return false
        }

        var number = StringUtils.safeString(phoneNumber)

        if (!PbxUtils.isE164Format(number)) {
            number = PbxUtils.formatPhoneNumberAsE164(number)
        }

        // Only the phone number is validated; the ringtone id goes to the native layer whether or
        // not it is empty.
        return setPhoneRingtoneImpl(nativeHandle, number, StringUtils.safeString(ringtoneId))
    }

    val allPhoneRingtones: List<PhoneRingtoneProto>?
        get() {
            if (nativeHandle == 0L) {
                return null
            }

            val phoneRingtoneProtoListBytes = getAllPhoneRingtoneImpl(nativeHandle)

            // A null or zero-length buffer is treated as having no entries and yields null rather
            // than an empty list.
            if (phoneRingtoneProtoListBytes == null || phoneRingtoneProtoListBytes.isEmpty()) {
                return null
            }

            try {
                val phoneRingtoneProtoList =
                    PhoneRingtoneProtoList.parseFrom(phoneRingtoneProtoListBytes)
                return phoneRingtoneProtoList.phoneListList
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "getAllPhoneRingtone")
                return null
            }

        }

    fun setAllPhoneRingtones(phoneRingtoneProtoList: PhoneRingtoneProtoList?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        // A null list or one with zero entries returns false without reaching native code, so this
        // method never sends an empty list to the native store.
        if (phoneRingtoneProtoList!= null&&phoneRingtoneProtoList.phoneListCount > 0) {
            return setAllPhoneRingtoneImpl(nativeHandle, phoneRingtoneProtoList.toByteArray())
        }

        return false
    }

    companion object {
        private const val TAG = "IPhoneRingtoneService"

        const val CQ_CALLBACK_SUFFIX = "_cq_callback"
    }
}
