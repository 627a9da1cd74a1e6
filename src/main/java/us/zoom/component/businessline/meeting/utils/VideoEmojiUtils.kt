/*
 * Maps numeric reaction type and skin values to drawable, Lottie raw and string resources, and
 * wraps meeting-state queries that decide whether reactions are shown. A type picks a branch of a
 * when table, and for the clap, thumbs-up and raised-hand branches the skin then picks a variant.
 * Drawable getters treat a resource id of 0 as "none" and return null, while the animation table
 * uses -1 for that. The unicode lookups ask the SDK UI manager for type and skin once per string
 * and keep the answers in two maps that both lookups share. bindReactionView hides every target
 * view, then shows the first one that can render: animation, drawable, text, then a custom image
 * through a callback.
 */
package us.zoom.component.businessline.meeting.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.belrozo.videobox.util.ZMPolicyDataHelper
import com.belrozo.videobox.view.EmojiTextView
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.DynamicEmojiType
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderState
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

object VideoEmojiUtils {

    /**
     * Both caches are keyed by the emoji unicode string. No shown code removes entries, so a
     * string keeps the type and skin it first resolved to for the life of the object.
     */
    private val unicodeTypeCache = mutableMapOf<String, Int>()
    private val unicodeSkinCache = mutableMapOf<String, Int>()

    private const val logTag = "ZmVideoEmojiUtils"

    /**
     * Returns a raw Lottie resource, or -1 for an unknown type; bindReactionView tests for -1, not
     * 0. Types 1 and 7 share the clap variants, so type 7 with skin 3 gives the same id as type 1
     * with skin 3.
     */
    fun getEmojiAnimResId(type: Int, skin: Int): Int {
        return when (type) {
            1, 7 -> getClapAnimResId(skin)
            2 -> getThumbsUpAnimResId(skin)
            3 -> R.raw.reaction_anim_2764_fe0f
            4 -> R.raw.reaction_anim_1f602
            5 -> R.raw.reaction_anim_1f62e
            6 -> R.raw.reaction_anim_1f389
            else -> -1
        }
    }

    /**
     * Skin 1 and any value outside 2..6, including 0 or a negative number, give the base clap
     * animation. An unknown skin therefore never means "no animation".
     */
    private fun getClapAnimResId(skin: Int): Int {
        return when (skin) {
            1 -> R.raw.reaction_anim_1f44f
            2 -> R.raw.reaction_anim_1f44f_1f3fb
            3 -> R.raw.reaction_anim_1f44f_1f3fc
            4 -> R.raw.reaction_anim_1f44f_1f3fd
            5 -> R.raw.reaction_anim_1f44f_1f3fe
            6 -> R.raw.reaction_anim_1f44f_1f3ff
            else -> R.raw.reaction_anim_1f44f
        }
    }

    private fun getThumbsUpAnimResId(skin: Int): Int {
        return when (skin) {
            1 -> R.raw.reaction_anim_1f44d
            2 -> R.raw.reaction_anim_1f44d_1f3fb
            3 -> R.raw.reaction_anim_1f44d_1f3fc
            4 -> R.raw.reaction_anim_1f44d_1f3fd
            5 -> R.raw.reaction_anim_1f44d_1f3fe
            6 -> R.raw.reaction_anim_1f44d_1f3ff
            else -> R.raw.reaction_anim_1f44d
        }
    }

    /**
     * Unlike the clap and thumbs-up tables, an unknown skin returns 0 here. getRaisedHandDrawable
     * and getNvfDrawable turn that 0 into null, so skin 0 shows no raised hand.
     */
    fun getRaisedHandResId(skin: Int): Int {
        return when (skin) {
            1 -> R.drawable.reaction_270b
            2 -> R.drawable.reaction_270b_1f3fb
            3 -> R.drawable.reaction_270b_1f3fc
            4 -> R.drawable.reaction_270b_1f3fd
            5 -> R.drawable.reaction_270b_1f3fe
            6 -> R.drawable.reaction_270b_1f3ff
            else -> 0
        }
    }

    /**
     * Used by both getDynamicEmojiResId and getEmojiResId. Any skin outside 2..6 falls back to the
     * base thumbs-up drawable.
     */
    private fun getThumbsUpResId(skin: Int): Int {
        return when (skin) {
            1 -> R.drawable.reaction_1f44d
            2 -> R.drawable.reaction_1f44d_1f3fb
            3 -> R.drawable.reaction_1f44d_1f3fc
            4 -> R.drawable.reaction_1f44d_1f3fd
            5 -> R.drawable.reaction_1f44d_1f3fe
            6 -> R.drawable.reaction_1f44d_1f3ff
            else -> R.drawable.reaction_1f44d
        }
    }

    /**
     * The type numbering here differs from getEmojiResId: type 1 is the raised hand and 2 and 3
     * are yes and no. Types 6 to 8 have no entry and return 0, and type 9 matches the coffee entry
     * in getReactionLabel.
     */
    fun getNvfReactionResId(type: Int, skin: Int): Int {
        return when (type) {
            1 -> getRaisedHandResId(skin)
            2 -> R.drawable.reaction_yes
            3 -> R.drawable.reaction_no
            9 -> R.drawable.reaction_coffee_new
            4 -> R.drawable.reaction_faster
            5 -> R.drawable.reaction_slower
            else -> 0
        }
    }

    private fun getClapResId(skin: Int): Int {
        return when (skin) {
            1 -> R.drawable.reaction_1f44f
            2 -> R.drawable.reaction_1f44f_1f3fb
            3 -> R.drawable.reaction_1f44f_1f3fc
            4 -> R.drawable.reaction_1f44f_1f3fd
            5 -> R.drawable.reaction_1f44f_1f3fe
            6 -> R.drawable.reaction_1f44f_1f3ff
            else -> R.drawable.reaction_1f44f
        }
    }

    /**
     * The 0 check matters because Resources.getDrawable with id 0 throws
     * Resources.NotFoundException instead of returning null.
     */
    fun getRaisedHandDrawable(skin: Int): Drawable? {
        val resId = getRaisedHandResId(skin)
        if (resId == 0) {
            return null
        }
        // Loads through the application context with a null theme, so the hosting activity's theme
        // attributes are not applied.
        return ZmMeetingManager.appContext.resources.getDrawable(resId, null)
    }

    /**
     * Matches the type against DynamicEmojiType ordinals, so reordering that enum changes which
     * integer selects each drawable. Callers must pass ordinals, not the numbering used by
     * getEmojiResId, and only the thumbs-up branch uses skin.
     */
    fun getDynamicEmojiResId(type: Int, skin: Int): Int {
        return when (type) {
            DynamicEmojiType.Thumbsup.ordinal -> getThumbsUpResId(skin)
            DynamicEmojiType.Joy.ordinal -> R.drawable.reaction_1f602
            DynamicEmojiType.Tada.ordinal -> R.drawable.reaction_1f389
            DynamicEmojiType.Heart.ordinal -> R.drawable.reaction_2764
            DynamicEmojiType.Balloon.ordinal -> R.drawable.reaction_balloon_1f388
            DynamicEmojiType.Rocket.ordinal -> R.drawable.reaction_rocket_1f388
            else -> 0
        }
    }

    fun getNvfDrawable(type: Int, skin: Int): Drawable? {
        val resId = getNvfReactionResId(type, skin)
        if (resId == 0) {
            return null
        }
        return ZmMeetingManager.appContext.resources.getDrawable(resId, null)
    }

    /**
     * Uses the same type numbering as getEmojiAnimResId but returns 0 for unknown types. Example:
     * type 2 with skin 9 falls through getThumbsUpResId to the base thumbs-up drawable.
     */
    fun getEmojiResId(type: Int, skin: Int): Int {
        return when (type) {
            1, 7 -> getClapResId(skin)
            2 -> getThumbsUpResId(skin)
            3 -> R.drawable.reaction_2764
            4 -> R.drawable.reaction_1f602
            5 -> R.drawable.reaction_1f62e
            6 -> R.drawable.reaction_1f389
            else -> 0
        }
    }

    /**
     * Returns null only for a null or empty string. Otherwise it always returns an Int, which is 0
     * when the cached type has no entry in getEmojiResId.
     */
    fun getEmojiResIdByUnicode(unicode: String?): Int? {
        if (unicode?.isNotEmpty() == true) {
            val uiManager = MeetingSDKMgr.getSdkContainer().uiManagement.getUiManager()
            // type and skin are cached per unicode
            val tpye = unicodeTypeCache.getOrPut(unicode) { uiManager.getEmojiType(unicode) }
            // The UI manager is fetched on every call, even when both values are already cached;
            // only getEmojiType and getEmojiIndex are skipped on a hit.
            val skin = unicodeSkinCache.getOrPut(unicode) { uiManager.getEmojiIndex(unicode) }
            return getEmojiResId(tpye, skin)
        }
        return null
    }

    /**
     * Shares the two caches with getEmojiResIdByUnicode, so a call to either method fills entries
     * the other one reuses.
     */
    fun getEmojiDrawableByUnicode(unicode: String?): Drawable? {
        if (unicode?.isNotEmpty() == true) {
            val uiManager = MeetingSDKMgr.getSdkContainer().uiManagement.getUiManager()
            val tpye = unicodeTypeCache.getOrPut(unicode) { uiManager.getEmojiType(unicode) }
            val skin = unicodeSkinCache.getOrPut(unicode) { uiManager.getEmojiIndex(unicode) }
            return getEmojiDrawable(tpye, skin)
        }
        return null
    }

    fun getDynamicEmojiDrawable(type: Int, skin: Int): Drawable? {
        val resId = getDynamicEmojiResId(type, skin)
        if (resId == 0) {
            return null
        }
        return ZmMeetingManager.appContext.resources.getDrawable(resId, null)
    }

    fun getEmojiDrawable(type: Int, skin: Int): Drawable? {
        val resId = getEmojiResId(type, skin)
        if (resId == 0) {
            return null
        }
        return ZmMeetingManager.appContext.resources.getDrawable(resId, null)
    }

    /**
     * Only types 1 to 6 get a description. Any other type, including 7, which getEmojiResId draws
     * as a clap, resolves the empty-string resource.
     */
    fun getEmojiDescription(type: Int): String {
        var strResId = R.string.zm_empty_string
        when (type) {
            1 -> strResId = R.string.zm_accessibility_btn_meeting_reactions_clap_122373
            2 -> strResId =
                R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373

            3 -> strResId =
                R.string.zm_accessibility_btn_meeting_reactions_heart_146307
            4 -> strResId = R.string.zm_accessibility_btn_meeting_reactions_joy_146307
            5 -> strResId =
                R.string.zm_accessibility_btn_meeting_reactions_open_mouth_146307

            6 -> strResId =
                R.string.zm_accessibility_btn_meeting_reactions_tada_146307
        }
        return ZmMeetingManager.appContext.getString(strResId)
    }

    /**
     * Uses the non-verbal numbering of getNvfReactionResId. Type 1, the raised hand, has no label
     * and yields the empty-string resource.
     */
    fun getReactionLabel(type: Int): String {
        var strResId = R.string.zm_empty_string
        when (type) {
            9 -> strResId = R.string.zm_reaction_label_coffee_283801
            2 -> strResId = R.string.zm_mm_lbl_yes_12050
            3 -> strResId = R.string.zm_mm_lbl_no_12050
            4 -> strResId = R.string.zm_reaction_label_fast_234726
            5 -> strResId = R.string.zm_reaction_label_slow_234726
        }
        return ZmMeetingManager.appContext.getString(strResId)
    }

    /**
     * Reads count, reactionType and status from dataStore, and uses status as the skin for every
     * resource lookup below.
     */
    fun bindReactionView(
        imgEmoji: ImageView,
        tvEmoji: EmojiTextView?,
        animEmoji: LottieAnimationView?,
        imgEmojiCustom: ImageView?,
        dataStore: NameTagRenderState,
    ) {
        val total = dataStore.count
        val reactionType = dataStore.reactionType
        val skin = dataStore.status
        // Hiding all four views first means every view stays gone when no branch matches. Each
        // branch that returns early also hides the other views again.
        imgEmoji.setVisibility(View.GONE)
        tvEmoji?.setVisibility(View.GONE)
        animEmoji?.setVisibility(View.GONE)
        imgEmojiCustom?.setVisibility(View.GONE)

        // Priority 1: use lottie animation
        if (isEmojiAnimationEnabled()) {
            // If animEmoji is null or the type maps to -1, control falls through to the drawable
            // path even though animation is enabled.
            animEmoji?.let {
                val animResId = getEmojiAnimResId(reactionType, skin)
                if (animResId != -1) {
                    animEmoji.setVisibility(View.VISIBLE)
                    // The animation loops indefinitely and stops only when a later bind hides this
                    // view or replaces it.
                    animEmoji.repeatCount = LottieDrawable.INFINITE
                    animEmoji.setAnimation(animResId)
                    animEmoji.playAnimation()
                    imgEmoji.setVisibility(View.GONE)
                    tvEmoji?.setVisibility(View.GONE)
                    imgEmojiCustom?.setVisibility(View.GONE)
                    return
                }
            }
        }

        // Priority 2: use resource image
        val resEmojiDrawable = getEmojiDrawable(reactionType, skin)
        if (resEmojiDrawable != null) {
            imgEmoji.setVisibility(View.VISIBLE)
            imgEmoji.setImageDrawable(resEmojiDrawable)
            imgEmoji.setContentDescription(
                getEmojiDescription(reactionType)
            )

            tvEmoji?.setVisibility(View.GONE)
            animEmoji?.setVisibility(View.GONE)
            imgEmojiCustom?.setVisibility(View.GONE)
            return
        }

        // Priority 3: use emoji text
        if (tvEmoji != null) {
            val emojiOutput = dataStore.emojiOutput
            val emojiName = dataStore.emojiName ?: ""
            // The text path applies only when count is exactly 1 and emojiOutput is non-null. A
            // null emojiName becomes an empty content description.
            if (emojiOutput != null && total == 1) {
                tvEmoji.setVisibility(View.VISIBLE)
                tvEmoji.setText(emojiOutput)
                tvEmoji.setContentDescription(emojiName)

                imgEmoji.setVisibility(View.GONE)
                animEmoji?.setVisibility(View.GONE)
                imgEmojiCustom?.setVisibility(View.GONE)
                return
            }
        }

        // Priority 4: use custom emoji image
        val emojiUnicode = dataStore.emojiUnicode
        emojiUnicode?.let { unicode ->
            if (total == 2) {
                imgEmojiCustom?.let {
                    imgEmojiCustom.setVisibility(View.GONE)
                    dataStore.callback?.bindImageView(imgEmojiCustom, unicode)
                }
                tvEmoji?.setVisibility(View.GONE)
                imgEmoji.setVisibility(View.GONE)
                animEmoji?.setVisibility(View.GONE)
            }
        }
    }


    /**
     * Reads the current conference info fresh on every call. These predicates keep no state, so
     * results can change between calls.
     */
    fun isReactionEnabled(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isReactionEnabled(currentConfInfo)
    }

    /**
     * Reaction labels are the non-verbal feedback (yes, no, faster, slower, coffee).
     */
    fun isReactionLabelEnabled(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isFeedbackEnabled(currentConfInfo)
    }

    /**
     * Raised hands are ranked whenever raising hands is enabled in the meeting.
     */
    fun isRaisedHandRankEnabled(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isRaiseHandEnabled(currentConfInfo)
    }

    /**
     * The result depends only on isOutgoingOn from the info query for the current conference.
     */
    fun isMeetingReactionSupported(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val meetingInfoApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        return meetingInfoApi.isOutgoingOn(currentConfInfo)
    }

    /**
     * Returns 0 when the policy query fails, so callers cannot tell a failed query from a stored
     * value of 0.
     */
    fun getReactionPolicyValue(): Int {
        val policyRet = ZMPolicyDataHelper.getInstance().queryIntPolicy(373)
        if (!policyRet.isSuccess) {
            return 0
        }

        return policyRet.result
    }

    /**
     * True only when isSimulcastEnabled on the info query and isGuestUser on the config API both
     * return true.
     */
    fun isReactionSendable(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val meetingInfoApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        val subscribeApi = MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()

        return meetingInfoApi.isSimulcastEnabled(currentConfInfo) && subscribeApi.isGuestUser(
            currentConfInfo)
    }


    fun isReactionAllowed(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val subscribeApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()

        return subscribeApi.isReady(currentConfInfo)
    }

    /**
     * The checks run in order, and the first one that fails logs its own reason and returns false:
     * device support, then isPstnAllowed without isCaptionEnabled, then isMeetingHost.
     * bindReactionView calls this on every bind, so each bind queries the SDK.
     */
    fun isEmojiAnimationEnabled(): Boolean {
        if (!DeviceCapabilityHelper.isDeviceSupported()) {
            Logger2.log(logTag, "isEmojiAnimationEnabled return false, device not support")
            return false
        }
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val subscribeApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        if (subscribeApi.isPstnAllowed(currentConfInfo) && !subscribeApi.isCaptionEnabled(
                currentConfInfo
            )
        ) {
            Logger2.log(logTag, "isEmojiAnimationEnabled return false, web disabled")
            return false
        }
        // animation switch, if its off, all reaction animation should not be rendered
        if (!subscribeApi.isMeetingHost(currentConfInfo)) {
            Logger2.log(logTag, "isEmojiAnimationEnabled return false, local disabled")
            return false
        }
        return true
    }

    /**
     * isWaitingToStart must hold first. After that, any one of host account, in meeting or video
     * on is enough to return true.
     */
    fun isReactionFeatureAvailable(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val subscribeApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        if (!subscribeApi.isWaitingToStart(currentConfInfo)) {
            return false
        }
        return MeetingUserStatusHelper.isSelfHostAccount() || MeetingUserStatusHelper.isSelfInMeeting() || MeetingUserStatusHelper.isSelfVideoOn()
    }

    fun isReactionsEnabledForMeeting(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val subscribeApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        return subscribeApi.isSubtitleOn(currentConfInfo)
    }

    /**
     * isEndToEndChat, or encryption from the meeting actions combined with a secure channel, hides
     * the bar whatever the later checks return. Otherwise the bar shows if either the panel check
     * or the meeting check passes.
     */
    fun shouldShowReactionBar(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val subscribeApi = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        val queryApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        if (queryApi.isEndToEndChat(currentConfInfo)) {
            return false
        }
        if (subscribeApi.isEncryptionOn(currentConfInfo) && queryApi.isSecureChannel(
                currentConfInfo
            )
        ) {
            return false
        }
        return isReactionPanelEnabled() || isReactionsEnabledForMeeting()
    }

    /**
     * The result depends only on isMultiStreamOn for the current conference.
     */
    fun isReactionPanelEnabled(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val subscribeApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        return subscribeApi.isMultiStreamOn(currentConfInfo)
    }

    /**
     * The result depends only on isEmailSyncEnabled from the info query.
     */
    fun isAnyReactionEnabled(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val subscribeApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        return subscribeApi.isEmailSyncEnabled(currentConfInfo)
    }

    /**
     * The result depends only on isMuted from the info query for the current conference.
     */
    fun isReactionRestricted(): Boolean {
        val currentConfInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val subscribeApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        return subscribeApi.isMuted(currentConfInfo)
    }
}
