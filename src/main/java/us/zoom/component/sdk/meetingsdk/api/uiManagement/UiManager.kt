package us.zoom.component.sdk.meetingsdk.api.uiManagement

import android.graphics.Bitmap
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo

/**
 * Methods that take no ConfInstInfo (getUserCount, getActiveSpeaker, getAllUsers, getParticipants,
 * isViewerMode) get no instance from the caller, so the implementation decides which conference
 * they read. applyLayout also takes none and acts on the current active conference.
 */
interface UiManager {
    /**
     * Returns emoji index
     */
    fun getEmojiIndex(unicode: String): Int

    /**
     * Gets user count excluding BO/OnHold or Group Room users
     */
    fun getUserCount(excludeBo: Boolean, excludeOnhold: Boolean, excludeGR: Boolean): Int

    /**
     * Gets video user info with its information set to [UserInfo]
     */
    fun getVideoUsers(info: ConfInstInfo, showNoVideoUsers: Boolean): List<UserInfo>

    /**
     * Returns the current active speaker info
     */
    fun getActiveSpeaker(): UserInfo

    /**
     * Checks whether the specially added or removed user changed
     */
    fun isSpecialUserChange(speciallyAddedUserID: Long, speciallyRemovedUserID: Long): Boolean

    /**
     * Saves avatar image to a storage
     */
    fun saveImageData(key: String, image: Bitmap): Boolean

    /**
     * Applies a new layout to the current active conference
     */
    fun applyLayout(layoutId: String, isSceneController: Boolean): Boolean

    /**
     * Returns whether scene mode is enabled
     */
    fun isSceneEnabled(info: ConfInstInfo): Boolean

    /**
     * Checks whether the target user can be controlled
     */
    fun canControlUser(info: ConfInstInfo, targetUserID: Long): Boolean

    /**
     * Returns emoji type
     */
    fun getEmojiType(unicode: String): Int

    /**
     * Checks whether the attendee module is in view-only mode
     */
    fun isViewerMode(): Boolean

    /**
     * Takes only the conference instance and no user ID, so the caller cannot name which user is
     * checked.
     */
    fun isHost(info: ConfInstInfo): Boolean

    /**
     * Checks whether host can be given to targetUserID within the given instance.
     */
    fun canAssignHost(info: ConfInstInfo, targetUserID: Long): Boolean

    /**
     * When considerAudioAvatarAsVideo is true, an audio avatar is allowed to count as video for
     * this check.
     */
    fun someoneIsSendingVideo(info: ConfInstInfo, considerAudioAvatarAsVideo: Boolean): Boolean

    /**
     * Returns an Int count for the given instance; see someoneIsSendingVideo for the yes/no form.
     */
    fun getVideoCount(info: ConfInstInfo): Int

    /**
     * Gets all users in a conference instance
     */
    fun getAllUsers(): List<UserInfo>

    /**
     * Checks whether targetUserID may be removed from the given instance.
     */
    fun canRemoveUser(info: ConfInstInfo, targetUserID: Long): Boolean

    /**
     * isLastUsed is passed through with the query, the same flag isLastUsedEnabled takes.
     */
    fun hasLastUsedLayout(info: ConfInstInfo, isLastUsed: Boolean): Boolean

    /**
     * Gets user info list of all participants in a meeting
     */
    fun getParticipants(): List<UserInfo>

    /**
     * The return type is non-null, so callers need no null check.
     */
    fun getSelectedUsers(info: ConfInstInfo): List<UserInfo>

    /**
     * Takes the same isLastUsed flag as hasLastUsedLayout.
     */
    fun isLastUsedEnabled(info: ConfInstInfo, isLastUsed: Boolean): Boolean

    /**
     * Returns a primitive LongArray rather than a List of UserInfo.
     */
    fun getUserIds(info: ConfInstInfo): LongArray

    fun checkSendOrStopLipsyncAvatar(info: ConfInstInfo): Int

    fun is3DAvatarDataReady(info: ConfInstInfo, isFace: Boolean): Boolean

    fun download3DAvatarData(info: ConfInstInfo, isFace: Boolean): Boolean

    fun canSubscribeUserVideoWhenStopIncomingVideo(info: ConfInstInfo, userId: Long): Boolean

    fun getOrderedUsersForSpolightedView(info: ConfInstInfo): List<UserInfo>

    fun getWebinarPartCount(isPlayBacking: Boolean, isViewOnly: Boolean, isPlayBackIncludeVideoPanelist: Boolean): Int

    fun fillVideoFocusModeWhitelist(userId: Long, userIdOfRequest: Long): Boolean

    fun canSubscribeUserVideoUnderVideoFocusMode(info: ConfInstInfo, userId: Long): Boolean

    fun getSLInterpreters(info: ConfInstInfo, withMe: Boolean): List<UserInfo>

    fun isLayoutCompatible(oldLayout: String, isPureAttendeeLayout: Boolean): Boolean

    fun getSpotlightedUserIDs(info: ConfInstInfo): LongArray

    fun isUserSpotlighted(info: ConfInstInfo, userId: Long): Boolean

    fun isVideoEffectsApplied(info: ConfInstInfo): Boolean

    fun isFollowHostVideoOrder(info: ConfInstInfo): Boolean

    fun getHostCoHost(): List<UserInfo>

    fun getBOModerators(): List<UserInfo>

    fun getOriginalHost(): UserInfo?

    fun disableImmersiveView(): Boolean
}
