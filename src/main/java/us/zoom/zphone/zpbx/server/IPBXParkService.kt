/*
 * Wraps a native park-service handle and turns its serialized protobuf replies into PhoneProtos
 * objects. Each query method checks the handle, calls its matching external *Impl function and
 * parses the returned bytes. It returns null when the handle is 0, a required id is null, the
 * bytes are null or empty, or parsing throws. parkCall and emitQueryRequestManually forward to
 * native code with no parsing. Listener registration goes through the IPBXParkServiceListenerUI
 * singleton: set initializes that singleton's native side before registering it, and clear
 * unregisters it before releasing it.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2

/**
 * nativeHandler is fixed at construction, and a value of 0 means there is no native service, so
 * every public method checks it before touching native code.
 */
class IPBXParkService(
    private val nativeHandler: Long
) {
    companion object {
        private const val TAG = "IPBXParkService"
    }

    /**
     * Does nothing when the handle is 0 and gives the caller no result or status either way.
     */
    fun emitQueryRequestManually() {
        if (nativeHandler == 0L) {
            return
        }

        emitQueryRequestManuallyImpl(nativeHandler)
    }

    @JvmName("getNativeHandler")
    fun getNativeHandler(): Long {
        // Lets callers read the handle, for example to check for 0 before calling other methods.
        return nativeHandler
    }

    /**
     * Gets every call park group as a CallParkGroupListProto and unwraps its list.
     */
    fun getAllCallParkGroup(): List<PhoneProtos.CallParkGroupProto>? {
        if (nativeHandler == 0L) {
            return null
        }

        // A null or empty byte array skips parsing and ends at the final return null. Parsing
        // empty bytes would give a default message with an empty list, so callers see null rather
        // than an empty list in that case.
        getAllCallParkGroupImpl(nativeHandler)?.also {
            if (it.isNotEmpty()) {
                try {
                    return PhoneProtos.CallParkGroupListProto.parseFrom(it)?.callParkGroupsList
                } catch (ex: InvalidProtocolBufferException) {
                    // Malformed bytes are only logged; control falls out of the block to return
                    // null.
                    Logger2.error(TAG, ex, "[getAllCallParkGroup] exception")
                }
            }
        }

        return null
    }

    /**
     * Same null, empty and parse-failure handling as getAllCallParkGroup, but it unwraps a
     * CmmAimedParkCodeInfoListProto.
     */
    fun getAimedCallParkList(): List<PhoneProtos.CmmAimedParkCodeInfoProto>? {
        if (nativeHandler == 0L) {
            return null
        }

        getAimedCallParkListImpl(nativeHandler)?.also {
            if (it.isNotEmpty()) {
                try {
                    return PhoneProtos.CmmAimedParkCodeInfoListProto.parseFrom(it)?.aimedParkCodesList
                } catch (ex: InvalidProtocolBufferException) {
                    Logger2.error(TAG, ex, "[getAimedCallParkList] exception")
                }
            }
        }

        return null
    }

    /**
     * A null groupId returns null before the native call, because the external function takes a
     * non-null String.
     */
    fun getCallParkGroupByGroupId(groupId: String?): PhoneProtos.CallParkGroupProto? {
        if (nativeHandler == 0L || groupId == null) {
            return null
        }

        getCallParkGroupByGroupIdImpl(nativeHandler, groupId)?.also {
            if (it.isNotEmpty()) {
                try {
                    return PhoneProtos.CallParkGroupProto.parseFrom(it)
                } catch (ex: InvalidProtocolBufferException) {
                    Logger2.error(TAG, ex, "[getCallParkGroupByGroupId] exception")
                }
            }
        }

        return null
    }

    /**
     * Looks up one group by slgId and parses it as a single CallParkGroupProto, with the same
     * null-on-failure rules.
     */
    fun getCallParkGroupBySLGExtId(slgId: String?): PhoneProtos.CallParkGroupProto? {
        if (nativeHandler == 0L || slgId == null) {
            return null
        }

        getCallParkGroupBySLGExtIdImpl(nativeHandler, slgId)?.also {
            if (it.isNotEmpty()) {
                try {
                    return PhoneProtos.CallParkGroupProto.parseFrom(it)
                } catch (ex: InvalidProtocolBufferException) {
                    Logger2.error(TAG, ex, "[getCallParkGroupBySLGExtId] exception")
                }
            }
        }

        return null
    }

    /**
     * Returns a single aimed park code entry for locNum. A null locNum, or empty or unparsable
     * bytes, gives null.
     */
    fun getAimedParkByLocNum(locNum: String?): PhoneProtos.CmmAimedParkCodeInfoProto? {
        if (nativeHandler == 0L || locNum == null) {
            return null
        }

        getAimedParkByLocNumtImpl(nativeHandler, locNum)?.also {
            if (it.isNotEmpty()) {
                try {
                    return PhoneProtos.CmmAimedParkCodeInfoProto.parseFrom(it)
                } catch (ex: InvalidProtocolBufferException) {
                    Logger2.error(TAG, ex, "[getAimedParkByLocNum] exception")
                }
            }
        }

        return null
    }

    /**
     * Lists the aimed park codes for one private group. A null privateGroupId returns null without
     * a native call.
     */
    fun getPrivateAimedCallParkList(privateGroupId: String?): List<PhoneProtos.CmmAimedParkCodeInfoProto>? {
        if (nativeHandler == 0L || privateGroupId == null) {
            return null
        }

        getPrivateAimedCallParkListImpl(nativeHandler, privateGroupId)?.also {
            if (it.isNotEmpty()) {
                try {
                    return PhoneProtos.CmmAimedParkCodeInfoListProto.parseFrom(it)?.aimedParkCodesList
                } catch (ex: InvalidProtocolBufferException) {
                    Logger2.error(TAG, ex, "[getPrivateAimedCallParkList] exception")
                }
            }
        }

        return null
    }

    fun getPublicAimedCallParkList(): List<PhoneProtos.CmmAimedParkCodeInfoProto>? {
        if (nativeHandler == 0L) {
            return null
        }

        getPublicAimedCallParkListImpl(nativeHandler)?.also {
            if (it.isNotEmpty()) {
                try {
                    return PhoneProtos.CmmAimedParkCodeInfoListProto.parseFrom(it)?.aimedParkCodesList
                } catch (ex: InvalidProtocolBufferException) {
                    Logger2.error(TAG, ex, "[getPublicAimedCallParkList] exception")
                }
            }
        }

        return null
    }

    /**
     * Parses a single PublicCallParkCrossSiteGroupProto rather than a list, with the same
     * null-on-failure handling.
     */
    fun getPublicCallParkCrossSiteGroup(): PhoneProtos.PublicCallParkCrossSiteGroupProto? {
        if (nativeHandler == 0L) {
            return null
        }

        getPublicCallParkCrossSiteGroupImpl(nativeHandler)?.also {
            if (it.isNotEmpty()) {
                try {
                    return PhoneProtos.PublicCallParkCrossSiteGroupProto.parseFrom(it)
                } catch (ex: InvalidProtocolBufferException) {
                    Logger2.error(TAG, ex, "[getPublicCallParkCrossSiteGroup] exception")
                }
            }
        }

        return null
    }

    /**
     * Parses a CallParkGroupListProto into its group list, as getAllCallParkGroup does, but from a
     * different native query.
     */
    fun getUserLevelParkGroupList(): List<PhoneProtos.CallParkGroupProto>? {
        if (nativeHandler == 0L) {
            return null
        }

        getUserLevelParkGroupListImpl(nativeHandler)?.also {
            if (it.isNotEmpty()) {
                try {
                    return PhoneProtos.CallParkGroupListProto.parseFrom(it)?.callParkGroupsList
                } catch (ex: InvalidProtocolBufferException) {
                    Logger2.error(TAG, ex, "[getUserLevelParkGroupList] exception")
                }
            }
        }

        return null
    }

    /**
     * Returns false without calling native code when the handle is 0. Otherwise it returns the
     * native result directly.
     */
    fun parkCall(callId: String, isPrivate: Boolean, locNum: String, privateGroupId: String) : Boolean {
        if (nativeHandler == 0L) {
            return false
        }

        return parkCallImpl(nativeHandler, callId, isPrivate, locNum, privateGroupId)
    }

    fun setPBXParkServiceListener() {
        if (nativeHandler == 0L) {
            return
        }

        // The listener is a process-wide singleton, so every service instance registers the same
        // listener object.
        val listener = IPBXParkServiceListenerUI.getInstance()
        if (!listener.initialized()) {
            // init() supplies the listener's native handle. A result of 0 is treated as failure,
            // and registration is skipped, so the service never gets a 0 listener handle.
            val initHandler = listener.init()
            if (initHandler == 0L) {
                return
            }
        }

        // Passes the listener's own native handle, not the object, so the listener must already be
        // initialized at this point.
        setPBXParkServiceListenerImpl(nativeHandler, listener.mNativeHandler)
    }

    fun clearPBXParkServiceListener() {
        if (nativeHandler == 0L){
            return
        }

        val listener = IPBXParkServiceListenerUI.getInstance()
        // If the listener was never initialized, nothing was registered, so neither the unregister
        // nor the release is attempted.
        if (!listener.initialized()){
            return
        }

        // Unregisters from the service before the listener's native side is released, so the
        // service stops pointing at the handle before it is freed.
        clearPBXParkServiceListenerImpl(nativeHandler)
        listener.nativeUninit()
    }

    /**
     * The external functions below are implemented natively. The ByteArray? results carry
     * serialized PhoneProtos messages that the public methods above parse.
     */
    private external fun emitQueryRequestManuallyImpl(nativeHandler: Long)

    private external fun getAimedCallParkListImpl(nativeHandler: Long): ByteArray?

    private external fun getAllCallParkGroupImpl(nativeHandler: Long): ByteArray?

    private external fun getCallParkGroupByGroupIdImpl(nativeHandler: Long, parkGroupId: String): ByteArray?

    private external fun getCallParkGroupBySLGExtIdImpl(nativeHandler: Long, slgId: String): ByteArray?

    private external fun getAimedParkByLocNumtImpl(nativeHandler: Long, locNum: String): ByteArray?

    private external fun getPrivateAimedCallParkListImpl(nativeHandler: Long, privateGroupId: String): ByteArray?

    private external fun getPublicAimedCallParkListImpl(nativeHandler: Long): ByteArray?

    private external fun getPublicCallParkCrossSiteGroupImpl(nativeHandler: Long): ByteArray?

    private external fun getUserLevelParkGroupListImpl(nativeHandler: Long): ByteArray?

    private external fun parkCallImpl(nativeHandler: Long, callId: String?, is_private: Boolean, locNum: String?, privateGroupId: String?): Boolean

    private external fun setPBXParkServiceListenerImpl(nativeHandler: Long, listnerHandler: Long)

    private external fun clearPBXParkServiceListenerImpl(nativeHandler: Long)
}
