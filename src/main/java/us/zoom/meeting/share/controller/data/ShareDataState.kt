/*
 * Share state: either an IntentState carrying the next intent to run, or the idle or closed
 * singletons, which carry nothing.
 */
package us.zoom.meeting.share.controller.data

import us.zoom.meeting.share.controller.intent.ShareControllerIntent

/**
 * 分享的状态。
 */
sealed class ShareDataState {

    /**
     * 携带下一个Intent的状态。
     */
    internal class IntentState(val nextIntent: ShareControllerIntent) : ShareDataState()

    internal object IdleState : ShareDataState()

    internal object ClosedState : ShareDataState()
}
