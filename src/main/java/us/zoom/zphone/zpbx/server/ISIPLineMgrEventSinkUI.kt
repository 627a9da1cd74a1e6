/*
 * Singleton bridge that receives line manager callbacks from native code and forwards them to Java
 * listeners. getInstance creates the single object lazily under a lock on the companion. init
 * calls nativeInit only while initialized() reports false; nativeUninit releases the handle and
 * sets it back to 0. Each dispatch method walks mListenerList.all, skips entries that do not
 * implement ISIPLineMgrEventSink, and passes its arguments unchanged to the matching sink method.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.interfaces.ZmMarker
import us.zoom.zphone.SipRegResult
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Line manager events (lines, shared-line users, registration, line calls) from the native side;
 * each is passed to every registered ISIPLineMgrEventSink. Any failure is handed to the default
 * uncaught exception handler.
 */
class ISIPLineMgrEventSinkUI private constructor() : ISIPBaseListenerUI() {

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs. onLineStatusChanged and onLineUpdated are each overloaded and are told apart only by
     * their parameter types.
     */
    interface ISIPLineMgrEventSink : ZmMarker {
        /**
         * These two begin with an upper-case O, unlike the rest. A method spelled with a
         * lower-case o would be a separate method that the dispatcher never calls.
         */
        fun OnQueryConferenceMemberList(pbxQueryConfMemberListResultList: List<PhoneProtos.PBXQueryConferenceMemberListResultProto>?) {}
        fun OnSwitchLineCallUpdated(lineCallId: String?, event: Int) {}
        fun onLineAdded(str: String?) {}
        fun onLineCallUpdated(sessionId: String?, activeCallInfo: CmmSIPLineCallItem?) {}
        fun onLineChanged(lineId: String) {}
        fun onLineRegisterChanged(lineId: String, needRegister: Boolean, delayTime: Int) {}
        fun onLineRegisterResult(str: String?, z: Boolean, i: Int) {}
        fun onLineRegistered(lineId: String, needRegister: Boolean, delayTime: Int) {}
        fun onLineRemoved(lineId: String) {}
        /**
         * The Long and String overloads are reached from different dispatch methods, so a listener
         * must override the one that matches the event it wants.
         */
        fun onLineStatusChanged(j: Long) {}
        fun onLineStatusChanged(lineId: String) {}
        fun onLineUpdated(success: Boolean, updateType: Int) {}
        fun onLineUpdated(lineId: String) {}
        fun onLinesChanged(list: List<String>?, list2: List<String>?, list3: List<String>?) {}
        fun onRegisterChanged(needRegister: Boolean, delayTime: Int) {}
        fun onRegisterResult(lineId: String, regResult: SipRegResult?) {}
        fun onRegistrationChanged(needRegister: Boolean, delayTime: Int) {}
        fun onSettingsChanged(settings: Long) {}
        fun onSipLineRegResult(sipLine: String?, retCode: SipRegResult?) {}
        fun onUsersChanged(addUsers: List<String>, removedUser: List<String>, updatedUsers: List<String>) {}
    }

    /** Listens to nothing until a subclass overrides the events it needs. */
    open class SimpleListener : ISIPLineMgrEventSink

    companion object {
        /**
         * Volatile, so a thread that reads a non-null instance outside the lock also sees a fully
         * built object.
         */
        @Volatile
        private var instance: ISIPLineMgrEventSinkUI? = null

        @JvmStatic
        fun getInstance(): ISIPLineMgrEventSinkUI {
            // The second null check inside synchronized stops two threads that both saw null from
            // each creating an object.
            return instance ?: synchronized(this) {
                instance ?: ISIPLineMgrEventSinkUI().also { instance = it }
            }
        }
    }

    /**
     * nativeInit runs only while initialized() reports false; in both cases the current
     * mNativeHandler is returned.
     */
    override fun init(): Long {
        if (!initialized()) {
            mNativeHandler = nativeInit()
        }
        return mNativeHandler
    }

    fun OnQueryConferenceMemberList(pbxQueryConfMemberListResultList: List<PhoneProtos.PBXQueryConferenceMemberListResultProto>?) {
        try {
            // The whole forEach sits inside one try. If a listener throws, the listeners after it
            // in the list do not get this event, and the error never returns to the native caller.
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.OnQueryConferenceMemberList(pbxQueryConfMemberListResultList) }
        } catch (e: Throwable) {
            // With no default handler installed, the safe call does nothing, so the error is
            // dropped without a trace.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSwitchLineCallUpdated(lineCallId: String?, event: Int) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.OnSwitchLineCallUpdated(lineCallId, event) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The incoming name is upper case and the sink method is lower case; the argument may be null
     * and is forwarded as it is.
     */
    fun OnLineAdded(str: String?) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineAdded(str) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineCallUpdated(sessionId: String?, activeCallInfo: CmmSIPLineCallItem?) {
        try {
            // Every listener receives the same activeCallInfo reference, not a separate copy each.
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineCallUpdated(sessionId, activeCallInfo) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineChanged(lineId: String) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineChanged(lineId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineRegisterChanged(lineId: String, needRegister: Boolean, delayTime: Int) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineRegisterChanged(lineId, needRegister, delayTime) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineRegisterResult(str: String?, z: Boolean, i: Int) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineRegisterResult(str, z, i) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineRegistered(lineId: String, needRegister: Boolean, delayTime: Int) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineRegistered(lineId, needRegister, delayTime) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineRemoved(lineId: String) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineRemoved(lineId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineStatusChanged(j: Long) {
        try {
            // Forwards to the Long overload of onLineStatusChanged; the String version below
            // reaches the other overload.
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineStatusChanged(j) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineStatusChanged(lineId: String) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineStatusChanged(lineId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineUpdated(success: Boolean, updateType: Int) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineUpdated(success, updateType) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLineUpdated(lineId: String) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLineUpdated(lineId) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnLinesChanged(list: List<String>?, list2: List<String>?, list3: List<String>?) {
        try {
            // The three lists are forwarded as they are and may be null, so each listener must
            // check them itself.
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onLinesChanged(list, list2, list3) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRegisterChanged(needRegister: Boolean, delayTime: Int) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onRegisterChanged(needRegister, delayTime) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Named handle... rather than On... like its neighbours; it still forwards to
     * onRegisterResult.
     */
    fun handleOnRegisterResult(lineId: String, regResult: SipRegResult?) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onRegisterResult(lineId, regResult) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRegistrationChanged(needRegister: Boolean, delayTime: Int) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onRegistrationChanged(needRegister, delayTime) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSettingsChanged(settings: Long) {
        try {
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onSettingsChanged(settings) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSipLineRegResult(sipLine: String?, retCode: SipRegResult?) {
        try {
            // Like handleOnRegisterResult, this carries a SipRegResult but reaches a different
            // sink method, so a listener that wants both results must override both.
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onSipLineRegResult(sipLine, retCode) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUsersChanged(addUsers: List<String>, removedUser: List<String>, updatedUsers: List<String>) {
        try {
            // These lists are non-null by type, unlike those in OnLinesChanged.
            mListenerList.all.forEach { if (it is ISIPLineMgrEventSink) it.onUsersChanged(addUsers, removedUser, updatedUsers) }
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        // Delegates to the external function, which supplies the handle that init stores.
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    override fun nativeUninit() {
        // No native call is made unless initialized() reports true.
        if (!initialized()) {
            return
        }
        nativeUninitImpl(mNativeHandler)
        // Resetting to 0 after release means the field never keeps a handle that nativeUninitImpl
        // has already received.
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
}
