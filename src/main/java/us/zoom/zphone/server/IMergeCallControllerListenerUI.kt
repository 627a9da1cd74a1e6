/*
 * Dispatches merge-call events. Each protected entry method calls its private Impl inside a
 * try/catch that passes any Throwable to the current thread's default uncaught-exception handler
 * instead of rethrowing it. Each Impl logs, notifies the SipConferenceManager singleton first, and
 * then calls every listener in the inherited registry as an IMergeCallControllerListener. Only the
 * remote-member event carries a payload, which is decoded from bytes into a protobuf message
 * before dispatch. nativeInit and nativeUninit create and release the native handle kept in
 * mNativeHandler.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.zpbx.conference.SipConferenceManager

class IMergeCallControllerListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IMergeCallControllerListenerUI"
        /**
         * get single instance
         */
        @JvmStatic
        val instance: IMergeCallControllerListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Built on first access under a lock, so concurrent first callers get the same object.
            IMergeCallControllerListenerUI()
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandler: Long)

    /**
     * Returns the new handle without assigning mNativeHandler.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The guard keeps a zero handle from reaching native code, and zeroing afterwards turns
        // repeat calls and the finalize pass into no-ops.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    protected fun OnCallRemoteMergerEvent(
        callId: String, event: Int, member: ByteArray?, eventFlag: Int
    ) {
        try {
            OnCallRemoteMergerEventImpl(callId, event, member, eventFlag)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            // With no default handler installed, the Throwable is dropped. Either way, any
            // listeners after the one that threw are skipped.
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    protected fun OnMergeCallHostChanged(
        isOk: Boolean, oldHostCallId: String, newHostCallId: String
    ) {
        try {
            OnMergeCallHostChangedImpl(isOk, oldHostCallId, newHostCallId)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    protected fun OnMergeCallResult(isOk: Boolean, srcCallId: String, dstCallId: String) {
        try {
            OnMergeCallResultImpl(isOk, srcCallId, dstCallId)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }


    private fun OnCallRemoteMergerEventImpl(
        callId: String?, event: Int, member: ByteArray?, eventFlag: Int
    ) {
        Logger.info(TAG,"OnCallRemoteMergerEventImpl begin, callId:%s,event:%d,eventFlag:%d", callId, event, eventFlag)

        var cmmSIPCallRemoteMemberProto: PhoneProtos.CmmSIPCallRemoteMemberProto? = null
        // A null or empty payload, or one that fails to parse, leaves the member null. A parse
        // failure is only logged, so the manager and listeners still receive the event with a null
        // member.
        if (null != member && member.isNotEmpty()) {
            try {
                cmmSIPCallRemoteMemberProto =
                    PhoneProtos.CmmSIPCallRemoteMemberProto.parseFrom(member)
            } catch (e: InvalidProtocolBufferException) {
                Logger.error(TAG, "e = $e")
            }
        }

        // The conference manager sees the change before any registered listener does.
        SipConferenceManager.getInstance()
            .onRemoteMemberChanged(callId, event, cmmSIPCallRemoteMemberProto, eventFlag)
        // Every registered object must implement IMergeCallControllerListener. Any other ZmMarker
        // throws ClassCastException here, which the entry wrapper routes to the uncaught handler.
        for (listener in mListenerList.getAll()) {
            (listener as IMergeCallControllerListener).onCallRemoteMergerEvent(
                callId, event, cmmSIPCallRemoteMemberProto, eventFlag
            )
        }
        Logger.info(TAG,"OnCallRemoteMergerEventImpl end")
    }

    private fun OnMergeCallHostChangedImpl(
        isOk: Boolean, oldHostCallId: String, newHostCallId: String
    ) {
        Logger.info(TAG,"OnMergeCallHostChangedImpl begin, is_ok:%s", isOk)

        // A host change is reported to the manager as onAddFinished, with the old and new host
        // call ids.
        SipConferenceManager.getInstance().onAddFinished(isOk, oldHostCallId, newHostCallId)
        for (listener in mListenerList.getAll()) {
            (listener as IMergeCallControllerListener).onMergeCallHostChanged(
                isOk, oldHostCallId, newHostCallId
            )
        }
        Logger.info(TAG,"OnMergeCallHostChanged end")
    }

    private fun OnMergeCallResultImpl(isOk: Boolean, srcCallId: String, dstCallId: String) {
        Logger.info(TAG,"OnMergeCallResultImpl begin, is_ok:%s", isOk)
        SipConferenceManager.getInstance().notifyMergeResult(isOk, srcCallId, dstCallId)
        for (itListener in mListenerList.getAll()) {
            (itListener as IMergeCallControllerListener).onMergeCallResult(
                isOk, srcCallId, dstCallId
            )
        }
        Logger.info(TAG,"OnMergeCallResultImpl end")
    }

    /**
     * Callbacks for objects passed to addListener; the three Impl methods cast every registered
     * listener to this type.
     */
    interface IMergeCallControllerListener : ZmMarker {

        fun onCallRemoteMergerEvent(
            callId: String?,
            event: Int,
            member: PhoneProtos.CmmSIPCallRemoteMemberProto?,
            eventFlag: Int
        )

        fun onMergeCallResult(isOk: Boolean, srcCallId: String, dstCallId: String)

        fun onMergeCallHostChanged(isOk: Boolean, oldHostCallId: String, newHostCallId: String)
    }

    /**
     * Empty implementations, so a listener can override only the callbacks it needs.
     */
    open class IMergeCallControllerListenerAdapter : IMergeCallControllerListener {
        override fun onCallRemoteMergerEvent(
            callId: String?,
            event: Int,
            member: PhoneProtos.CmmSIPCallRemoteMemberProto?,
            eventFlag: Int
        ) {
        }

        override fun onMergeCallResult(isOk: Boolean, srcCallId: String, dstCallId: String) {}

        override fun onMergeCallHostChanged(
            isOk: Boolean,
            oldHostCallId: String,
            newHostCallId: String
        ) {
        }
    }
}
