/*
 * Wraps a native voicemail service handle for line filters, shared relationships, per-call
 * voicemail lookups and event registration. Filter methods forward ints and booleans to native and
 * return 0 or false when the handle is 0. Relationship and history data arrive as protobuf bytes
 * that are decoded here. getVoiceMailItemByCallId instead returns a CmmSIPVoiceMailItem around a
 * native item handle. registerListener and unregisterListener attach and detach the shared
 * CmmVoicemailServiceSinkUI, whose callbacks carry a type, a call id and a request id.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.helper.Logger2
import us.zoom.zphone.zpbx.PbxVoiceMailHistory

class CmmVoicemailService(private val nativeHandle: Long) {

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun getVoicemailSelectFilterType(): Int {
        if (nativeHandle == 0L) {
            return 0
        }

        return getVoicemailSelectFilterTypeImpl(nativeHandle)
    }

    /**
     * Returns native's result, or false when there is no handle. A caller cannot tell that false
     * apart from a false returned by native.
     */
    fun setVoicemailSelectFilterType(filterType: Int, checked: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return setVoicemailSelectFilterTypeImpl(nativeHandle, filterType, checked)
    }

    fun isVoicemailFilterSelected(filterType: Int): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return isVoicemailFilterSelectedImpl(nativeHandle, filterType)
    }

    fun hasAllLinesFilterChecked(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return hasAllLinesFilterCheckedImpl(nativeHandle)
    }

    fun hasEnabledLineFilters(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        return hasEnabledLineFiltersImpl(nativeHandle)
    }

    fun getVoicemailSharedRelationships(): List<PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto>? {
        if (nativeHandle == 0L) {
            return null
        }

        val byteArray = getVoicemailSharedRelationshipsImpl(nativeHandle)

        // Null and empty arrays both map to null. Filtering out empty arrays matters because
        // protobuf parses an empty array to a default message, which would give an empty list
        // instead of null.
        if (byteArray == null || byteArray.isEmpty()) {
            return null
        }

        // relationshipListList is the protobuf accessor for the repeated relationshipList field. A
        // parse failure is logged and returns null.
        return try {
            PhoneProtos.CmmSIPVoiceMailSharedRelationshipProtoList
                .parseFrom(byteArray)?.relationshipListList
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[getVoicemailSharedRelationships]")
            null
        }
    }

    fun getVoiceMailItemBean(callId: String?): PbxVoiceMailHistory? {
        if (nativeHandle == 0L) {
            return null
        }

        // Null or empty call ids return null without reaching native code.
        if (callId.isNullOrEmpty()) {
            return null
        }

        val byteArray = getVoiceMailItemBeanByCallIDImpl(nativeHandle, callId)

        if (byteArray == null || byteArray.isEmpty()) {
            return null
        }

        // The catch returns from the whole method, so fromProto only receives a message that
        // parsed successfully.
        val proto: PhoneProtos.PBXVoiceMailHistoryProto = try {
            PhoneProtos.PBXVoiceMailHistoryProto.parseFrom(byteArray)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[getVoiceMailItemBeanByCallID]")
            return null
        }
        return PbxVoiceMailHistory.fromProto(proto)
    }

    /**
     * Unlike getVoiceMailItemBean, this returns a wrapper over a native item handle rather than
     * data decoded from bytes. A 0 handle from native means no item, and the result is null.
     */
    fun getVoiceMailItemByCallId(callId: String?): CmmSIPVoiceMailItem? {
        if (nativeHandle == 0L) {
            return null
        }

        if (callId.isNullOrEmpty()) {
            return null
        }

        val vpEventVoiceMailItemHandler =
            getVoiceMailItemByCallIDImpl(nativeHandle, callId)

        return if (vpEventVoiceMailItemHandler != 0L) {
            CmmSIPVoiceMailItem(vpEventVoiceMailItemHandler)
        } else {
            null
        }
    }

    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }

        val voicemailUI = CmmVoicemailServiceSinkUI.getInstance()

        // The shared sink is initialized on first use; give up if that fails.
        if (!voicemailUI.initialized()) {
            // A 0 result is treated as failure, so no event sink is set on the service.
            val result = voicemailUI.init()
            if (result == 0L) {
                return
            }
        }

        val vpEventSinkUIHandler = voicemailUI.mNativeHandler

        // Installs the shared sink's native handle as this service's event sink.
        setEventSinkImpl(nativeHandle, vpEventSinkUIHandler)
    }

    fun unregisterListener() {
        if (nativeHandle == 0L) {
            return
        }

        val voicemailUI = CmmVoicemailServiceSinkUI.getInstance()

        if (!voicemailUI.initialized()) {
            return
        }

        val vpEventSinkUIHandler = voicemailUI.mNativeHandler

        // The event sink is removed before nativeUninit, because nativeUninit zeroes
        // mNativeHandler and leaves no handle to pass here.
        removeEventSinkImpl(nativeHandle, vpEventSinkUIHandler)
        voicemailUI.nativeUninit()
    }

    private external fun getVoicemailSelectFilterTypeImpl(nativeHandler: Long): Int

    private external fun setVoicemailSelectFilterTypeImpl(
        nativeHandler: Long,
        filterType: Int,
        checked: Boolean
    ): Boolean

    private external fun isVoicemailFilterSelectedImpl(nativeHandler: Long, filterType: Int): Boolean

    private external fun hasAllLinesFilterCheckedImpl(nativeHandler: Long): Boolean

    private external fun hasEnabledLineFiltersImpl(nativeHandler: Long): Boolean

    private external fun getVoicemailSharedRelationshipsImpl(nativeHandler: Long): ByteArray?

    private external fun getVoiceMailItemBeanByCallIDImpl(nativeHandler: Long, callId: String?): ByteArray?

    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    private external fun removeEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    private external fun getVoiceMailItemByCallIDImpl(nativeHandler: Long, sinkUINative: String?): Long

    companion object {

        const val TAG = "CmmVoicemailService"
    }
}
