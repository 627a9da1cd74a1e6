package us.zoom.meeting.inperson.ui

/**
 *  global request code define
 */
object PersonalMeetingRequestCodes {

    /**
     *  default request code
     */
    const val defaultCode: Int = 0

    /**
     *  Request code name
     */
    private val requestCodeName = "ZmPersonalMeetingRequestCode"
    /**
     * Always one more than defaultCode, so it never equals the default of 0.
     */
    private val requestCode = defaultCode + 1

    fun getRequestCode(): Int {
        return requestCode
    }
}
