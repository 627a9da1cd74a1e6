/*
 * Conference control contract covering leave-reason notification, cleanup, end and leave actions,
 * and status queries; notifyConfLeaveReason is overloaded with an extra detail-error-code flag.
 */
package us.zoom.biz_interface_protocol.common

interface ConfController {
    fun notifyConfLeaveReason(reason: String, leave: Boolean)
    fun notifyConfLeaveReason(reason: String, leave: Boolean, bWithDetailErrorCode: Boolean)

    fun cleanupConference()

    fun dispatchIdleMessage()

    fun endConference()

    fun leaveConference()

    fun isConfConnected(): Boolean

    fun getConfStatus(): Int

    fun isViewOnlyMeeting(): Boolean

    fun isCallingOut(): Boolean


}
