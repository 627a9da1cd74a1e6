/*
 * Wraps a native meeting-integration object through a handle fixed at construction, and offers
 * call-to-meeting actions (transfer, start, join, upgrade, invite, cancel result) plus state
 * queries. Every public method checks the handle first. When it is 0, the method returns a
 * fallback without calling native code: false, 0, 3 for transferToMeeting, or nothing for the
 * listener methods. Nullable strings go through StringUtils.safeString before a native call, and
 * several methods reject an empty callId first. addListener and removeListener attach or detach
 * the shared IMeetingIntegrationServiceListenerUI instance's native handler, setting it up on
 * demand and releasing it on removal.
 */
package us.zoom.zphone.zpbx.server

import android.text.TextUtils

import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.server.ISIPBaseListenerUI

class IMeetingIntegrationService(mNativeHandler: Long) {

    private external fun setListenerImpl(nativeHandler: Long, callbackHandler: Long)
    private external fun removeListenerImpl(nativeHandler: Long, callbackHandler: Long)
    private external fun transferToMeetingImpl(nativeHandle: Long, callId: String): Int
    private external fun isMeetingE2EEEnabledImpl(nativeHandle: Long): Boolean
    private external fun stopCurrentMeetImpl(nativeHandle: Long): Boolean
    private external fun startMeetingImpl(nativeHandle: Long, callId: String) : Boolean
    private external fun joinMeetingByPMILinkImpl(nativeHandle: Long, callId: String, pmiLinkName: String, pwd: String) : Boolean
    private external fun getMeetingStateImpl(nativeHandle: Long): Int
    private external fun upgradeToMeetingImpl(nativeHandle: Long, calId: String, meetingNum: Long, pwd: String): Boolean
    private external fun joinMeetingImpl(nativeHandle: Long, calId: String, meetingNum: Long, pwd: String, videoOption: Int, meetingType: Int): Boolean
    private external fun notifyMeetingToTurnOnOffAudioImpl(nativeHandle: Long, isOn: Boolean): Boolean
    private external fun isInCurrentMeetingImpl(nativeHandle: Long, meetingNum: Long): Boolean
    private external fun isPeerSupportPMILinkNameImpl(nativeHandle: Long, callId: String): Boolean
    private external fun inviteToMeetingByMeetingIDImpl(nativeHandle: Long, callId: String, meetingNum: Long, pwd: String, type: Int): Boolean
    private external fun inviteToMeetingByPMILinkNameImpl(nativeHandle: Long, callId: String, pmiLinkName: String, pwd: String): Boolean
    private external fun sendCancelMeetingResultImpl(nativeHandle: Long, calId: String, result: Int): Boolean

    /**
     * Set once from the constructor argument and never reassigned, so a service built with 0
     * returns only fallbacks.
     */
    val nativeHandle: Long = mNativeHandler

    /**
     * Returns 3 both for a null or empty callId and for a missing handle; otherwise it returns the
     * native Int unchanged.
     */
    fun transferToMeeting(callId: String?): Int {
        if (TextUtils.isEmpty(callId)) {
            return 3
        }
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L) {
            return 3
        }

        return transferToMeetingImpl(nativeHandle, StringUtils.safeString(callId))
    }

    fun isMeetingE2EEEnabled(): Boolean {
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L) {
            return false;
        }

        return isMeetingE2EEEnabledImpl(nativeHandle)
    }

    fun addListener() {
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L) {
            return;
        }

        // Cast to the base type to reach initialized(), init() and mNativeHandler. If the listener
        // is not initialized yet, init() runs, and a return of 0 abandons registration so a zero
        // callback handle never reaches setListenerImpl.
        val instance = IMeetingIntegrationServiceListenerUI.getInstance() as ISIPBaseListenerUI
        if (!instance.initialized()) {
            if (instance.init() == 0L) {
                return;
            }
        }
        setListenerImpl(nativeHandle, instance.mNativeHandler)
    }

    fun removeListener() {
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L) {
            return;
        }

        // If the listener was never initialized, nothing is registered, so there is nothing to
        // remove.
        val instance = IMeetingIntegrationServiceListenerUI.getInstance() as ISIPBaseListenerUI
        if (!instance.initialized()) {
            return;
        }
        removeListenerImpl(nativeHandle, instance.mNativeHandler)
        // Unregister before nativeUninit so the native side is not holding the callback handle
        // when it is released.
        instance.nativeUninit()
    }

    fun stopCurrentMeet(): Boolean {
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L) {
            return false;
        }

        return stopCurrentMeetImpl(nativeHandle)
    }

    /**
     * Start a meeting
     *
     * @param callId  The ID of the call
     * @return true if success else false
     */
    fun startMeeting(callId: String?): Boolean {
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L) {
            return false
        }
        // The callId is not checked for emptiness here; a null value goes through
        // StringUtils.safeString and is passed on.
        return startMeetingImpl(nativeHandle, StringUtils.safeString(callId))
    }

    /**
     * Join a meeting by PMI link name
     *
     * @param callId      The ID of the call
     * @param pmiLinkName the link name of the meeting that you want to join
     * @return true if success else false
     */
    fun joinMeetingByPMILink(callId: String?, pmiLinkName: String?, pwd: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // The callId must be non-empty, while pmiLinkName and pwd are normalized and not checked.
        return if (StringUtils.isEmptyOrNull(callId)) {
            false
        } else joinMeetingByPMILinkImpl(
            nativeHandle,
            StringUtils.safeString(callId),
            StringUtils.safeString(pmiLinkName),
            StringUtils.safeString(pwd)
        )

    }

    fun getMeetingState(): Int {
        // Stays 0 when there is no handle, so a caller cannot tell that case from a native state
        // of 0.
        var state = 0
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L) {
            return state
        }

        state = getMeetingStateImpl(nativeHandle)
        return state;
    }

    fun upgradeToMeeting(callId: String?, meetingNum: Long, pwd: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        // This inline null-or-empty test plays the same role as the isEmptyOrNull checks in the
        // invite methods.
        if (callId == null || callId.isEmpty()) {
            return false;
        }

        val nativeHandle = nativeHandle
        return upgradeToMeetingImpl(nativeHandle, StringUtils.safeString(callId), meetingNum, StringUtils.safeString(pwd))
    }

    fun joinMeeting(callId: String?, meetingNum: Long, pwd: String?, videoOption: Int, meetingType: Int): Boolean {
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L) {
            return false
        }

        // Only the handle is checked; callId and pwd are normalized with safeString and forwarded
        // together with the numeric options unchanged.
        return joinMeetingImpl(nativeHandle, StringUtils.safeString(callId), meetingNum, StringUtils.safeString(pwd), videoOption, meetingType)
    }

    fun notifyMeetingToTurnOnOffAudio(isOn: Boolean): Boolean {
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L){
            return false
        }

        return notifyMeetingToTurnOnOffAudioImpl(nativeHandle, isOn);
    }

    fun isInCurrentMeeting(meetingNum: Long): Boolean {
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L){
            return false
        }

        return isInCurrentMeetingImpl(nativeHandle, meetingNum)
    }

    fun isPeerSupportPMILinkName(callId: String): Boolean {
        val nativeHandle = nativeHandle
        if (nativeHandle == 0L){
            return false
        }

        // callId is declared non-null, so it is forwarded without normalization.
        return isPeerSupportPMILinkNameImpl(nativeHandle, callId)
    }

    fun inviteToMeetingByMeetingID(callId: String?, meetingNum: Long, pwd: String?, type: Int): Boolean {
        if (nativeHandle == 0L) {
            return false;
        }

        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }

        // The !! relies on the isEmptyOrNull check above having already returned false for a null
        // callId.
        return inviteToMeetingByMeetingIDImpl(nativeHandle, callId!!, meetingNum, StringUtils.safeString(pwd), type)
    }

    fun inviteToMeetingByPMILinkName(callId: String?, pmiLinkName: String?, pwd: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        if (StringUtils.isEmptyOrNull(callId)) {
            return false
        }

        // Same order as inviteToMeetingByMeetingID: handle check, then callId check, then the
        // native call with normalized link name and password.
        return inviteToMeetingByPMILinkNameImpl(nativeHandle, callId!!, StringUtils.safeString(pmiLinkName), StringUtils.safeString(pwd))
    }

    fun sendCancelMeetingResult(callId: String?, result: Int) : Boolean {
        if (nativeHandle == 0L) {
            return false
        }

        if (StringUtils.isEmptyOrNull(callId)) {
            return false
        }

        // The result code is forwarded unchanged to native code.
        return sendCancelMeetingResultImpl(nativeHandle, StringUtils.safeString(callId), result)
    }

    // Members CmmSipApi calls: engine values, natives like the siblings above
    private external fun isMeetingIntegrationEnabledImpl(nativeHandle: Long): Boolean
    private external fun getMeetingCallCountImpl(nativeHandle: Long): Int
    private external fun isSipCallOptionOnImpl(nativeHandle: Long): Boolean

    /**
     * Each of these three queries returns a false or 0 fallback when there is no handle, and
     * otherwise returns the native value directly.
     */
    fun isMeetingIntegrationEnabled(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isMeetingIntegrationEnabledImpl(nativeHandle)
    }

    /**
     * Returns 0 when there is no handle, which reads the same as a native count of zero.
     */
    fun getMeetingCallCount(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getMeetingCallCountImpl(nativeHandle)
    }

    fun isSipCallOptionOn(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isSipCallOptionOnImpl(nativeHandle)
    }
}
