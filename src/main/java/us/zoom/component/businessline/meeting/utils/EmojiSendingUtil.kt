package us.zoom.component.businessline.meeting.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo

@Suppress("TooManyFunctions")
object EmojiSendingUtil {

    private const val TAG = "ZmVideoEmojiSendingUtil"
    const val DEFAULT_INT = 0


    /**
     * Check if emoji can be sent: only in the lobby, not in webinar, training or interpretation
     * conferences, and only when reactions are sendable.
     */
    fun canSendEmoji(): Boolean {
        // Being in the lobby is required first; each conference-type exclusion then returns false
        // before reactions are checked.
        val typeUtils = ConfTypeUtils
        if (!typeUtils.isInLobby()) {
            return false
        }
        if (typeUtils.isWebinarConf()) {
            return false
        }
        if (typeUtils.isTrainingConf()) {
            return false
        }
        if (typeUtils.isInterpretConf()) {
            return false
        }
        return VideoEmojiUtils.isReactionSendable()
    }

    /**
     * Check if the emoji bar can be shown: emoji must be allowed and reactions allowed.
     */
    fun canShowEmojiBar(): Boolean {
        if (!isEmojiAllowed()) {
            return false
        }
        return VideoEmojiUtils.isReactionAllowed()
    }

    /**
     * Check if the emoji feature can be used outside the lobby.
     */
    fun canUseEmojiFeature(): Boolean {
        if (!isEmojiAllowed()) {
            return false
        }
        if (ConfTypeUtils.isInLobby()) {
            return false
        }
        return VideoEmojiUtils.isReactionsEnabledForMeeting()
    }

    /**
     * Check if emoji UI and related features are allowed in the current state.
     */
    @Suppress("SimplifyBooleanWithConstants")
    fun isEmojiAllowed(): Boolean {
        val typeUtils = ConfTypeUtils
        if (typeUtils.isTrainingConf()) {
            return false
        }
        if (typeUtils.isInLobby()) {
            typeUtils.isInterpretConf()
            return false
        }
        return VideoEmojiUtils.isReactionPanelEnabled()
    }

    /**
     * Check if the emoji overlay view (layout) can be visible. Note that this has a different basis from
     * {@link #canUseEmojiFeature()}.
     */
    fun isEmojiOverlayVisible(): Boolean {
        val typeUtils = ConfTypeUtils
        if (typeUtils.isWebinarConf()) {
            return false
        }
        // The config is consulted only when both lobby and host-not-joined hold; every other
        // non-webinar state shows the overlay.
        if (typeUtils.isInLobby() && typeUtils.isHostNotJoined()) {
            val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
            return MeetingSDKMgr.getSdkContainer().meeting
                .getConfigApi()
                .isEmojiOverlayAllowed(confInstInfo)
        }
        return true
    }

    /**
     * Resets the emoji state of the current room.
     */
    fun clearEmojiState() {
        val roomInfo = MeetingSDKMgr.getSdkContainer().meeting.getRoomConfInstInfo()
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
            .setEmoji(roomInfo, 0)
    }

    /**
     * Applies the emoji type with its skin color in the current room.
     */
    fun isEmojiSkinToneSupported(emojiType: Int, skinColor: Int): Boolean {
        val roomInfo = MeetingSDKMgr.getSdkContainer().meeting.getRoomConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
            .setEmojiSkinTone(roomInfo, emojiType, skinColor)
    }

    /**
     * When the host has not joined, asks the webinar panel; otherwise checks the given user
     * or, if none is given, the self user.
     */
    fun isMyselfAllowed(myselfInfo: UserInfo? = null): Boolean = if (ConfTypeUtils.isHostNotJoined()) {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        MeetingSDKMgr.getSdkContainer().webinar.getPanelControl().isPanelistJid(
            confInstInfo,
            MeetingTitleUtils.getMeetingTopic()
        )
    } else {
        // An explicitly passed user wins over the self user; if neither is available the result is
        // false and no SDK call is made.
        val userInfo = myselfInfo ?: MeetingUserStatusHelper.getSelfUserInfo() ?: return false
        MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().isUserAllowed(userInfo)
    }

    /**
     * Raise or lower hand.
     */
    fun raiseOrLowerHand(raise: Boolean, myselfInfo: UserInfo? = null): Boolean = if (ConfTypeUtils.isHostNotJoined()) {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        val panelControl = MeetingSDKMgr.getSdkContainer().webinar.getPanelControl()
        // With the host not joined, no user command is sent; the result comes only from webinar
        // panel queries.
        if (raise) {
            panelControl.isPanelistOnly(confInstInfo)
        } else {
            panelControl.isAttendeeJid(
                confInstInfo,
                ""
            )
        }
    } else {
        // Same user fallback as isMyselfAllowed; the command goes to the user's own conference
        // instance with that user's ID.
        val userInfo = myselfInfo ?: MeetingUserStatusHelper.getSelfUserInfo() ?: return false
        MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().handleUserCmd(
            userInfo.confInstInfo,
            if (raise) 43 else 44,
            userInfo.userID
        )
    }

    /**
     * Send emoji with skin color via animation.
     */
    fun sendEmoji(emojiType: Int, skinColor: Int): Boolean {
        val roomInfo = MeetingSDKMgr.getSdkContainer().meeting.getRoomConfInstInfo()
        val videoControl = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
        // Without a drawable for this type and skin color, nothing is converted or played.
        val drawable = VideoEmojiUtils.getDynamicEmojiDrawable(emojiType, skinColor)
            ?: return false
        // VideoEmojiUtils 返回 Drawable, 转换为像素后发送动画
        return videoControl.playAnimation(
            roomInfo,
            bitmapsToPixels(listOf(drawableToBitmap(drawable))),
            IntArray(1),
            1
        )
    }

    /**
     * Send an emoji of the given type.
     */
    @Suppress("DefaultLocale")
    fun sendEmojiOfType(emojiType: Int): Boolean {
        val roomInfo = MeetingSDKMgr.getSdkContainer().meeting.getRoomConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().setEmoji(roomInfo, emojiType)
    }

    // ===== Drawable/Bitmap 辅助方法 =====

    // Converts the drawable to a 192x192 bitmap.
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap is used as is; any other drawable is rendered into a new
        // ARGB_8888 bitmap of its intrinsic size.
        val bmp = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            val b = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(b)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            b
        }
        // Every frame is normalized to 192x192, so a 96x96 source is scaled up with filtering and
        // yields 36,864 pixels.
        if (bmp.width != 192 || bmp.height != 192) {
            val scaled = Bitmap.createScaledBitmap(bmp, 192, 192, true)
            if (drawable !is BitmapDrawable) bmp.recycle()
            return scaled
        }
        return bmp
    }

    @Suppress("TooGenericExceptionCaught")
    private fun bitmapsToPixels(bitmaps: List<Bitmap>): Array<IntArray> = try {
        // An empty list and any exception both give an array holding one empty pixel array, so the
        // result is never an empty array.
        val bitmapList = if (bitmaps.isEmpty()) null else bitmaps
        if (bitmapList != null) {
            Array(bitmapList.size) { idx ->
                val bmp = bitmapList[idx]
                val w = bmp.width
                val h = bmp.height
                // One int per pixel with a row stride of the width; for 192x192 that is 36,864
                // packed ARGB values.
                val pixels = IntArray(w * h)
                bmp.getPixels(pixels, 0, w, 0, 0, w, h)
                pixels
            }
        } else {
            arrayOf(IntArray(0))
        }
    } catch (_: Exception) {
        arrayOf(IntArray(0))
    }
}
