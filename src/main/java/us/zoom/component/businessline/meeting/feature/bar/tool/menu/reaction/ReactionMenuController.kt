package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.utils.EmojiSendingUtil
import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper
import us.zoom.component.businessline.meeting.utils.VideoEmojiUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2

/**
 * Controller class for managing reaction menu functionality.
 * Handles state management and user interactions for the reaction panel.
 *
 * @property sdk Instance of MeetingSdkComponents used to read the current user's feedback status.
 * @property appCtx Application context.
 */

class ReactionMenuController(
    private val sdk: MeetingSdkComponents,
    private val appCtx: Context) {

    companion object {
        private const val TAG = "ReactionMenuController"
    }

    // Core state flows as object-level variables
    private val _panelStateFlow = MutableStateFlow(createPanelState())
    val panelStateFlow: StateFlow<ReactionState> = _panelStateFlow

    private val _selectStateFlow = MutableStateFlow(createSelectState())
    val selectStateFlow: StateFlow<ReactionSelectState> = _selectStateFlow

    /**
     * skinToneFlow.value is read on every send, so a changed tone applies to the next reaction
     * without recreating the controller.
     */
    private val _skinToneFlow = MutableStateFlow(loadSkinTone())
    val skinToneFlow: StateFlow<Int> = _skinToneFlow

    private val _isDynamicEnabledFlow = MutableStateFlow(isDynamicEmojiEnabled())
    val dynamicEnabledFlow: StateFlow<Boolean> = _isDynamicEnabledFlow

    /**
     * Checks whether dynamic emoji reactions are enabled.
     *
     * @return `true` if the dynamic emoji reaction feature is available, `false` otherwise.
     */
    private fun isDynamicEmojiEnabled() = VideoEmojiUtils.isReactionFeatureAvailable()

    /**
     * Creates the initial reaction selection state based on the current user's status.
     *
     * @return ReactionSelectState object representing selection states for each reaction type.
     */
    private fun createSelectState(): ReactionSelectState {
        // With no self user info, every flag starts false. The NVF toggles will then send rather
        // than clear, and onClickRaiseHand will raise.
        val myUserInfo = MeetingUserStatusHelper.getSelfUserInfo() ?:
        return ReactionSelectState(false, false, false, false, false, false)
        val emojiCtrl = sdk.getSdkContainer().user.getUserInfoAccessor()
        val userStatus = emojiCtrl.getFeedback(myUserInfo)

        // Status codes: 2 yes, 3 no, 5 slow, 4 fast, 9 coffee, 1 raised hand
        return ReactionSelectState(
            userStatus == 2,
            userStatus == 3,
            userStatus == 5,
            userStatus == 4,
            userStatus == 9,
            userStatus == 1,
        )
    }

    /**
     * Creates the initial reaction panel state based on the current emoji configuration.
     *
     * @return ReactionState object indicating which parts of the reaction panel should be shown.
     */
    private fun createPanelState(): ReactionState {
        // Argument order follows the ReactionState constructor. The normal emoji panel flag is
        // true when either isEmojiAllowed or canSendEmoji is true.
        return ReactionState(
            EmojiSendingUtil.canShowEmojiBar(),
            EmojiSendingUtil.isEmojiAllowed() || EmojiSendingUtil.canSendEmoji(),
            EmojiSendingUtil.canUseEmojiFeature(),
            EmojiSendingUtil.isEmojiOverlayVisible(),
        )
    }

    /**
     * Loads the current reaction skin tone.
     *
     * @return Integer representing the emoji skin tone value.
     */
    private fun loadSkinTone(): Int = VideoEmojiUtils.getReactionPolicyValue()

    // User interaction method to send a "Balloon" dynamic emoji reaction
    fun onClickDynamicBalloon() {
        Logger2.log(TAG, "onClickDynamicBalloon called")
        // The ordinal of DynamicEmojiType is what gets sent, so reordering or inserting enum
        // constants changes the value sent for every later constant.
        EmojiSendingUtil.sendEmoji(
            DynamicEmojiType.Balloon.ordinal,
            skinToneFlow.value
        )
    }

    // User interaction method to send a "Heart" dynamic emoji reaction
    fun onClickDynamicHeart() {
        Logger2.log(TAG, "onClickDynamicHeart called")
        EmojiSendingUtil.sendEmoji(
            DynamicEmojiType.Heart.ordinal,
            skinToneFlow.value
        )
    }

    // User interaction method to send a "Joy" dynamic emoji reaction
    fun onClickDynamicJoy() {
        Logger2.log(TAG, "onClickDynamicJoy called")
        EmojiSendingUtil.sendEmoji(
            DynamicEmojiType.Joy.ordinal,
            skinToneFlow.value
        )
    }

    // User interaction method to send a "Rocket" dynamic emoji reaction
    fun onClickDynamicRocket() {
        Logger2.log(TAG, "onClickDynamicRocket called")
        EmojiSendingUtil.sendEmoji(
            DynamicEmojiType.Rocket.ordinal,
            skinToneFlow.value
        )
    }

    // User interaction method to send a "Tada" dynamic emoji reaction
    fun onClickDynamicTada() {
        Logger2.log(TAG, "onClickDynamicTada called")
        EmojiSendingUtil.sendEmoji(
            DynamicEmojiType.Tada.ordinal,
            skinToneFlow.value
        )
    }

    // User interaction method to send a "Thumbs up" dynamic emoji reaction
    fun onClickDynamicThumbup() {
        Logger2.log(TAG, "onClickDynamicThumbup called")
        EmojiSendingUtil.sendEmoji(
            DynamicEmojiType.Thumbsup.ordinal,
            skinToneFlow.value
        )
    }

    // User interaction method to toggle the "Coffee" NVF (Non-verbal Feedback) reaction
    fun onClickNVFCoffee() {
        Logger2.log(TAG, "onClickNVFCoffee called")
        // The NVF codes sent by these toggles must match the ones createSelectState maps to each
        // flag (9 coffee, 4 fast, 3 no, 5 slow, 2 yes). Otherwise a selected option would not be
        // seen as selected and a second tap would resend instead of clearing.
        if (selectStateFlow.value.coffeeSelected) {
            EmojiSendingUtil.clearEmojiState()
        } else {
            EmojiSendingUtil.sendEmojiOfType(9)
        }
    }

    // User interaction method to toggle the "Fast" NVF reaction
    fun onClickNVFFast() {
        Logger2.log(TAG, "onClickNVFFast called")
        if (selectStateFlow.value.fastSelected) {
            EmojiSendingUtil.clearEmojiState()
        } else {
            EmojiSendingUtil.sendEmojiOfType(4)
        }
    }

    // User interaction method to toggle the "No" NVF reaction
    fun onClickNVFNo() {
        Logger2.log(TAG, "onClickNVFNo called")
        if (selectStateFlow.value.noSelected) {
            EmojiSendingUtil.clearEmojiState()
        } else {
            EmojiSendingUtil.sendEmojiOfType(3)
        }
    }

    // User interaction method to toggle the "Slow" NVF reaction
    fun onClickNVFSlow() {
        Logger2.log(TAG, "onClickNVFSlow called")
        if (selectStateFlow.value.slowSelected) {
            EmojiSendingUtil.clearEmojiState()
        } else {
            EmojiSendingUtil.sendEmojiOfType(5)
        }
    }

    // User interaction method to toggle the "Yes" NVF reaction
    fun onClickNVFYes() {
        Logger2.log(TAG, "onClickNVFYes called")
        if (selectStateFlow.value.yesSelected) {
            EmojiSendingUtil.clearEmojiState()
        } else {
            EmojiSendingUtil.sendEmojiOfType(2)
        }
    }

    /** User interaction method to send a "Clap" normal emoji reaction
     *
     * Sends emoji type 7 when the dynamic emoji feature is enabled, type 1 otherwise,
     * together with the currently selected skin tone.
     */
    fun onClickNormalClap() {
        Logger2.log(TAG, "onClickNormalClap called")
        // This reads the feature check at click time, not the cached dynamicEnabledFlow value. For
        // example, clap sends type 7 while the feature is available and type 1 after it stops
        // being available.
        val emojiType = if (isDynamicEmojiEnabled()) {
            7
        } else {
            1
        }
        // Normal emoji types are 1 or 7 for clap, 2 for thumbs up, 3 heart, 4 joy, 5 open mouth
        // and 6 tada. Each is passed with the current skin tone.
        EmojiSendingUtil.isEmojiSkinToneSupported(
            emojiType, skinToneFlow.value
        )
    }


    // User interaction method to send a "Heart" normal emoji reaction
    fun onClickNormalHeart() {
        Logger2.log(TAG, "onClickNormalHeart called")
        EmojiSendingUtil.isEmojiSkinToneSupported(
            3, skinToneFlow.value
        )
    }

    // User interaction method to send a "Joy" normal emoji reaction
    fun onClickNormalJoy() {
        Logger2.log(TAG, "onClickNormalJoy called")
        EmojiSendingUtil.isEmojiSkinToneSupported(
            4, skinToneFlow.value
        )
    }

    // User interaction method to send an "Open mouth" normal emoji reaction
    fun onClickNormalOpenMouth() {
        Logger2.log(TAG, "onClickNormalOpenMouth called")
        EmojiSendingUtil.isEmojiSkinToneSupported(
            5, skinToneFlow.value
        )
    }

    // User interaction method to send a "Tada" normal emoji reaction
    fun onClickNormalTada() {
        Logger2.log(TAG, "onClickNormalTada called")
        EmojiSendingUtil.isEmojiSkinToneSupported(
            6, skinToneFlow.value
        )
    }

    // User interaction method to send a "Thumbs up" normal emoji reaction
    fun onClickNormalThumbup() {
        Logger2.log(TAG, "onClickNormalThumbup called")
        EmojiSendingUtil.isEmojiSkinToneSupported(
            2, skinToneFlow.value
        )
    }

    // User interaction method to raise or lower the hand
    fun onClickRaiseHand() {
        Logger2.log(TAG, "onClickRaiseHand called")
        // Raising or lowering depends on the selection state at tap time. When that state is
        // false, the hand is raised.
        if (selectStateFlow.value.raiseHandSelected) {
            EmojiSendingUtil.raiseOrLowerHand(false)
        } else {
            EmojiSendingUtil.raiseOrLowerHand(true)
        }
    }
}
