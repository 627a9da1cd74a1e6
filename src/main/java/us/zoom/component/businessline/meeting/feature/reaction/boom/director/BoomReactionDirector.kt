/*
 * Drives a ZmBoomReactionView from reaction events on the SDK container's universal UI observable.
 * startRunning turns on hardware layers and subscribes the listener. stopRunning resets the view
 * and unsubscribes the same listener instance. Each received reaction of the matching type is
 * turned into resource ids that the view plays.
 */
package us.zoom.component.businessline.meeting.feature.reaction.boom.director

import us.zoom.component.businessline.meeting.feature.reaction.boom.view.ZmBoomReactionView
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiReactionSink
import us.zoom.core.helper.Logger2

class BoomReactionDirector(
    private val reactionView: ZmBoomReactionView
) {

    companion object {
        private const val TAG = "ZmBoomReactionDirector"
    }

    /**
     * A single instance is kept so that unobserve in stopRunning removes the same object that
     * observe added.
     */
    private val reactionListener = object: UniversalUiReactionSink {
        override fun onReactionReceived(
            confInstInfo: ConfInstInfo,
            isMyself: Boolean,
            reactionType: Int,
            senderID: Long,
            senderName: String,
            emojiContent: String,
            emojiCategory: Int
        ) {
            // Only reactionType 2 is handled; every other type is ignored.
            if (reactionType == 2) {
                val altReactionId = FloatingReactionUtils.getAltReactionId(emojiContent)
                val reactionResource = FloatingReactionUtils.getReactionIdOfUnicode(emojiContent)
                // Nothing plays without an alternate id; the effect resource may be null, in which
                // case only the base animation plays.
                if (altReactionId != null) {
                    getReactionView().playAnimations(baseResID = altReactionId.toInt(), effectResID = reactionResource)
                }
            }
        }
    }


    fun getReactionView() = reactionView

    fun startRunning() {
        Logger2.info(TAG, "startRunning called")
        reactionView.enableHardwareLayers()
        MeetingSDKMgr.getContainerApi().universalUiLayoutObservable.observe(reactionListener)
    }

    fun stopRunning() {
        Logger2.info(TAG, "stopRunning called")
        // Reset comes before unsubscribing: it cancels and hides both animations, removes their
        // listeners and drops the hardware layers.
        reactionView.reset()
        MeetingSDKMgr.getContainerApi().universalUiLayoutObservable.unobserve(reactionListener)
    }


}
