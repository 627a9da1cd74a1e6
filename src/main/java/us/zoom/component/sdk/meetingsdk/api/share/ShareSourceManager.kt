/*
 * Looks up and manages the share sources of one conference instance: counting, selecting and
 * assigning them, reading per-source state, and handling remote control. Methods key a source
 * either by a Long user id or by a Long shareId or sharerID. Both kinds are the same Kotlin type,
 * so the compiler cannot catch one passed for the other. getShareSourceIdsByUserId and
 * getShareSourceOwner convert between them.
 */
package us.zoom.component.sdk.meetingsdk.api.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface ShareSourceManager {
    fun getShareSourceCount(confInstInfo: ConfInstInfo): Int
    fun setShareFocusMode(confInstInfo: ConfInstInfo, type: Int): Boolean
    fun selectShareSource(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun selectScreenSource(confInstInfo: ConfInstInfo, displayIndex: Long, mode: Int): Boolean
    /**
     * assignShareSource takes a user id with Long options, while unassignShareSource takes a
     * shareId with Long options. Assigning and unassigning the same source therefore use different
     * kinds of id.
     */
    fun assignShareSource(confInstInfo: ConfInstInfo, userId: Long, options: Long): Boolean
    fun assignShareSourceOwner(confInstInfo: ConfInstInfo, shareId: Long, userId: Long, isSwap: Boolean): Boolean
    fun getActiveShareCount(confInstInfo: ConfInstInfo): Int
    fun getShareSourceType(confInstInfo: ConfInstInfo, userId: Long): Int
    fun unassignShareSource(confInstInfo: ConfInstInfo, shareId: Long, options: Long): Boolean
    fun getShareSourceTotal(confInstInfo: ConfInstInfo): Int
    fun isShareSourceActive(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun isValidShareSourceId(confInstInfo: ConfInstInfo, sharerID: Long): Boolean
    /**
     * Maps a shareId to a single Long, whereas getShareSourceIdsByUserId maps a userId to a List<Long>.
     */
    fun getShareSourceOwner(confInstInfo: ConfInstInfo, shareId: Long): Long
    fun isShareSourceLocked(confInstInfo: ConfInstInfo, shareId: Long): Boolean
    fun isShareSourceMuted(confInstInfo: ConfInstInfo, shareId: Long): Boolean
    fun isShareSourceVisible(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun isShareSourcePaused(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun getShareSourceData(confInstInfo: ConfInstInfo, shareType: Long): ByteArray
    /**
     * The nullable type allows null as well as an empty list, so handle both before iterating.
     */
    fun getShareSourceIdsByUserId(confInstInfo: ConfInstInfo, userId: Long): List<Long>?
    fun getShareSourceIndex(confInstInfo: ConfInstInfo, shareId: Long): Int
    fun canUserShare(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun getShareSourceInfo(confInstInfo: ConfInstInfo, shareId: Long): ByteArray
    fun isUserShareEnabled(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun isShareSourceSelected(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun isShareSourceRemote(confInstInfo: ConfInstInfo, shareId: Long): Boolean
    /**
     * Returns a nullable ByteArray, like getPresenterLayout, whereas getShareSourceData and
     * getShareSourceInfo return non-null bytes.
     */
    fun getSharerScreensParam(confInstInfo: ConfInstInfo, sharerCount: Long): ByteArray?
    fun getShareDataResolution(confInstInfo: ConfInstInfo, sharerID: Long): Long
    /**
     * Takes sourceID then userID, as grabRemoteControllingStatus does, while
     * checkHasRemoteControlPrivilege takes sharerID then sourceID. All are Long, so a swapped pair
     * compiles silently.
     */
    fun isShareSourceInRemoteControllingStatus(confInstInfo: ConfInstInfo, sourceID: Long, userID: Long): Boolean
    fun getSendingUserId(confInstInfo: ConfInstInfo, sharerID: Long): Int
    fun isSpotlight(confInstInfo: ConfInstInfo, sharerID: Long): Boolean
    fun isShareContentReceiving(confInstInfo: ConfInstInfo, sharerID: Long): Boolean
    fun getPresenterLayout(confInstInfo: ConfInstInfo, sharerID: Long): ByteArray?
    fun isPresenting(confInstInfo: ConfInstInfo, sourceID: Long, userID: Long): Boolean
    fun getSubscribableShareSourceCount(confInstInfo: ConfInstInfo): Int
    fun checkHasRemoteControlPrivilege(confInstInfo: ConfInstInfo, sharerID: Long, sourceID: Long): Boolean
    fun getOthersViewableShareSourceCount(confInstInfo: ConfInstInfo): Int
    fun isPresenterSharingAudio(confInstInfo: ConfInstInfo, sharerID: Long): Boolean
    fun isUserSendingASShare(confInstInfo: ConfInstInfo, sharerUserID: Long): Boolean
    fun requestToStartShareDesktopForProctoringMode(confInstInfo: ConfInstInfo, sharerUserID: Long): Boolean
    fun canISelectShareScreenForProctoringMode(confInstInfo: ConfInstInfo, sourceID: Long): Boolean
    fun isMyShareSource(confInstInfo: ConfInstInfo, sharerID: Long): Boolean
    fun isSenderAnnotationSupported(confInstInfo: ConfInstInfo, sharerID: Long): Boolean
    fun grabRemoteControllingStatus(confInstInfo: ConfInstInfo, sourceID: Long, userID: Long, grab: Boolean): Boolean
    /**
     * Read-back for setShareFocusMode, which takes the Int as type and returns a Boolean result.
     * getShareOption and setShareOption form the same kind of pair.
     */
    fun getShareFocusMode(confInstInfo: ConfInstInfo): Int
    fun requestSharerSwitchScreen(confInstInfo: ConfInstInfo, sharerID: Long, childIndex: Int): Boolean
    fun getShareOption(confInstInfo: ConfInstInfo): Int
    fun setShareOption(confInstInfo: ConfInstInfo, option: Int): Boolean
    /** Whether the share source shares a screen (not a camera, whiteboard or other content). */
    fun isScreenShareSource(confInstInfo: ConfInstInfo, shareSourceId: Long): Boolean
}
