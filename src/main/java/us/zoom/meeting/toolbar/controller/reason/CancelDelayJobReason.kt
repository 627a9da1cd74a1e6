/*
 * Closed set of singleton reasons for cancelling a delayed toolbar job, so a when over them can be
 * exhaustive.
 */
package us.zoom.meeting.toolbar.controller.reason

/**
 * 取消延迟任务的原因
 */
internal sealed class CancelDelayJobReason {

    /**
     * 显示Toolbar原因
     */
    internal object ShowToolbarReason : CancelDelayJobReason()

    /**
     * 隐藏Toolbar原因
     */
    internal object HideToolbarReason : CancelDelayJobReason()

    /**
     * Toolbar超时原因
     */
    internal object ToolbarTimeoutReason : CancelDelayJobReason()

    /**
     * ViewModel被清理的原因
     */
    internal object ViewModelClearedReason : CancelDelayJobReason()

    /**
     * 未知原因
     */
    internal object UnknownReason : CancelDelayJobReason()

    /**
     * Uses the subclass's simple name, e.g. "[CancelDelayJobReason]: HideToolbarReason" for
     * HideToolbarReason.
     */
    override fun toString(): String {
        return "[CancelDelayJobReason]: ${javaClass.simpleName}"
    }
}
