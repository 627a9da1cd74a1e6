/*
 * The four preventor modes, with NotReady as the initial value. Data objects give name-based
 * toString in logs and the equality used to skip repeated updates.
 */
package us.zoom.uicommon.capture.preventor.state

sealed interface CapturePreventorState {
    /**
     * 未就绪
     */
    data object NotReady : CapturePreventorState

    /**
     * 屏幕共享模式
     */
    data object ScreenShareMode : CapturePreventorState

    /**
     * 安全模式
     */
    data object SecureMode : CapturePreventorState

    /**
     * 无限制模式
     */
    data object UnrestrictedMode : CapturePreventorState
}
