/*
 * Routes in-meeting reactions and non-verbal feedback to the meeting SDK for the currently matched
 * conference instance. Each public method first checks that the mainboard is initialized. If it is
 * not, the method logs an error and returns a neutral value (0, false or nothing) without calling
 * further. Feedback counts and non-verbal feedback go through a lazily created CmmFeedbackMgr.
 * Emoji sends go through the SDK's meeting actions, with a ConfInstInfo built for the same
 * instance type.
 */
package com.belrozo.videobox.confapp.meeting.reaction

import com.belrozo.videobox.confapp.CmmFeedbackMgr
import com.belrozo.videobox.conference.helper.ConfHelper
import com.belrozo.videobox.mainboard.Mainboard
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.Logger2

class ReactionHelper {
    companion object {
        private const val TAG = "ReactionHelper"
    }

    /**
     * Recomputed on every access, so the next call picks up any change in useSecondaryConfInst.
     * The getter yields 5 when that is true and 1 otherwise.
     */
    private val matchedConfInstType: Int
        get() = if (ConfHelper.useSecondaryConfInst()) {
            5
        } else {
            1
        }

    /**
     * A new ConfInstInfo is requested from the SDK on each access, built from the current
     * matchedConfInstType.
     */
    private val matchedConfInstInfo: ConfInstInfo
        get() = MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(matchedConfInstType)

    /**
     * Created on first use with no locking (LazyThreadSafetyMode.NONE), so it assumes use from a
     * single thread.
     */
    private val feedbackMgr by lazy(LazyThreadSafetyMode.NONE) {
        CmmFeedbackMgr()
    }

    /**
     * A missing mainboard counts as not initialized, since null == true is false.
     */
    private val isInitialForMainboard: Boolean
        get() = Mainboard.getMainboard()?.isInitialized() == true

    fun clearAllFeedback() {
        if (!isInitialForMainboard) {
            Logger2.error(TAG, "[clearAllFeedback] main board is not initialized")
            return
        }
        feedbackMgr.clearAllFeedback(matchedConfInstType)
    }

    fun getAllFeedbackCount(): Int {
        if (!isInitialForMainboard) {
            Logger2.error(TAG, "[getAllFeedbackCount] main board is not initialized")
            return 0
        }
        return feedbackMgr.getAllFeedbackCount(matchedConfInstType)
    }

    fun getFeedbackCount(feedback: Int): Int {
        if (!isInitialForMainboard) {
            Logger2.error(TAG, "[getFeedbackCount] main board is not initialized")
            return 0
        }
        return feedbackMgr.getFeedbackCount(matchedConfInstType, feedback)
    }

    fun isFirstTimeUseNonVerbalFeedback(): Boolean {
        if (!isInitialForMainboard) {
            Logger2.error(TAG, "[isFirstTimeUseNonVerbalFeedback] main board is not initialized")
            return false
        }
        return feedbackMgr.isFirstTimeUseNonVerbalFeedback(matchedConfInstType)
    }

    /**
     * Sends an emoji by its content string. The overload taking an emoji type and skin tone uses
     * sendEmojiWithSkin instead.
     */
    fun sendEmojiReaction(emojiContent: String, emojiCategory: Int): Boolean {
        if (!isInitialForMainboard) {
            Logger2.error(TAG, "[sendEmojiReaction] main board is not initialized")
            return false
        }
        Logger2.info(TAG, "[sendEmojiReaction] emojiContent:$emojiContent, emojiCategory:$emojiCategory")
        return MeetingSDKMgr.getSdkContainer().meeting
            .getMeetingActions().sendEmojiReaction(matchedConfInstInfo, emojiContent, emojiCategory)
    }

    /**
     * Webinar variant that passes the unicode and the emoji name separately to sendEmoji.
     */
    fun sendEmojiReactionInWebinar(unicode: String, emojiName: String, emojiCategory: Int): Boolean {
        if (!isInitialForMainboard) {
            Logger2.error(TAG, "[sendEmojiReactionInWebinar] main board is not initialized")
            return false
        }
        Logger2.info(TAG, "[sendEmojiReactionInWebinar] unicode:$unicode, emojiName: $emojiName, emojiCategory: $emojiCategory")
        return MeetingSDKMgr.getSdkContainer().meeting
            .getMeetingActions().sendEmoji(matchedConfInstInfo, unicode, emojiName, emojiCategory)
    }

    /**
     * Unlike the emoji sends, non-verbal feedback goes through feedbackMgr with the raw instance
     * type rather than a ConfInstInfo, and it is not logged.
     */
    fun sendNonVerbalFeedback(feedbackType: Int): Boolean {
        if (!isInitialForMainboard) {
            Logger2.error(TAG, "[sendNonVerbalFeedback] main board is not initialized")
            return false
        }
        return feedbackMgr.sendNonVerbalFeedback(matchedConfInstType, feedbackType)
    }

    fun sendEmojiReaction(emojiType: Int, skinTone: Int): Boolean {
        if (!isInitialForMainboard) {
            Logger2.error(TAG, "[sendEmojiReaction] main board is not initialized")
            return false
        }
        Logger2.info(TAG, "[sendEmojiReaction] emojiType:$emojiType, skinTone:$skinTone")
        return MeetingSDKMgr.getSdkContainer().meeting
            .getMeetingActions().sendEmojiWithSkin(matchedConfInstInfo, emojiType, skinTone)
    }

    /**
     * Webinar counterpart of the type-and-skin-tone overload, routed to
     * sendWebinarEmojiReactionByType.
     */
    fun sendEmojiReactionInWebinar(emojiType: Int, skinTone: Int): Boolean {
        if (!isInitialForMainboard) {
            Logger2.error(TAG, "[sendEmojiReactionInWebinar] main board is not initialized")
            return false
        }
        Logger2.info(TAG, "[sendEmojiReactionInWebinar] emojiType:$emojiType, skinTone:$skinTone")
        return MeetingSDKMgr.getSdkContainer().meeting
            .getMeetingActions().sendWebinarEmojiReactionByType(matchedConfInstInfo, emojiType, skinTone)
    }
}
