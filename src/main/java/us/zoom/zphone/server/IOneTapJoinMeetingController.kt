/*
 * Looks up, through a native controller, the remaining dialing part for a call id.
 */
package us.zoom.zphone.server

import us.zoom.libtools.utils.StringUtils

class IOneTapJoinMeetingController(private val nativeHandle: Long) {

    private external fun getOriginalRemainingDialingPartImpl(
        nativeHandler: Long, callId: String
    ):String?

    fun getNativeHandle(): Long {
        return nativeHandle
    }


    /**
     * Returns null for a zero handle, a null or empty callId, or a null native result; otherwise
     * returns the native string unchanged.
     */
    fun getRemainingDialingPart(callId: String?): String? {
        val nativeHandler = nativeHandle
        if (nativeHandler == 0L) {
            return null;
        } else if (StringUtils.isEmptyOrNull(callId)) {
            return null;
        } else {
            val arr = getOriginalRemainingDialingPartImpl(nativeHandle, StringUtils.safeString(callId))
            if (arr == null) {
                return null;
            } else {
                return arr;
            }
        }
    }
}
