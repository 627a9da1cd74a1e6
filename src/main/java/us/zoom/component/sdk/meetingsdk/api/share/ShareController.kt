/*
 * Drives the local share for one conference instance: starting and stopping it, feeding it content
 * as frames, bitmaps or raw data, and setting who receives it. Each method takes the ConfInstInfo
 * first. Starting comes in several forms: three startShare overloads, plus startShareSource with
 * camera and whiteboard flags. Pause, resume and stop each report a Boolean. Several setters
 * return Unit, so the matching getter is how a caller confirms them.
 */
package us.zoom.component.sdk.meetingsdk.api.share

import android.graphics.Bitmap
import java.nio.ByteBuffer
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface ShareController {
    /**
     * The sub-rectangle is an origin plus a size, so rect_x 10 with rect_width 100 covers columns
     * 10 through 109. The row step is passed as stride, separately from width, and need not be
     * derived from it.
     */
    fun sendShareFrame(confInstInfo: ConfInstInfo, width: Int, height: Int, stride: Int, rect_x: Int, rect_y: Int, rect_width: Int, rect_height: Int, pixels: ByteBuffer): Boolean
    fun sendShareBitmap(confInstInfo: ConfInstInfo, bitmap: Bitmap): Boolean
    fun setShareVisible(confInstInfo: ConfInstInfo, show: Boolean): Boolean
    fun startShareSource(confInstInfo: ConfInstInfo, isShareCamera: Boolean, isShareWb: Boolean): Boolean
    /**
     * addGroupPrivateShareReceivers and removeShareUsers take a LongArray, and an empty array is a
     * valid argument for that type.
     */
    fun addGroupPrivateShareReceivers(confInstInfo: ConfInstInfo, clientIDs: LongArray): Boolean
    /**
     * Returns a nullable LongArray, unlike the non-null arrays that removeShareUsers and
     * notifyInstChanged take, so handle null before passing the result to them.
     */
    fun getShareUsers(confInstInfo: ConfInstInfo): LongArray?
    /**
     * Returns Unit, as do setShareEnabled and enableAudioShare, so no outcome is reported for them.
     */
    fun setShareOn(confInstInfo: ConfInstInfo, isOn: Boolean)
    fun isShareRunning(confInstInfo: ConfInstInfo): Boolean
    fun setShareType(confInstInfo: ConfInstInfo, audio: Boolean, video: Boolean): Boolean
    fun removeShareUsers(confInstInfo: ConfInstInfo, userIds: LongArray): Boolean
    fun setShareEnabled(confInstInfo: ConfInstInfo, enable: Boolean)
    fun isShareReady(confInstInfo: ConfInstInfo): Boolean
    fun stopShare(confInstInfo: ConfInstInfo): Boolean
    fun setShareDisabled(confInstInfo: ConfInstInfo, disable: Boolean): Boolean
    fun enableAudioShare(confInstInfo: ConfInstInfo, enable: Boolean)
    fun isAudioShareEnabled(confInstInfo: ConfInstInfo): Boolean
    fun pauseShare(confInstInfo: ConfInstInfo): Boolean
    fun resumeShare(confInstInfo: ConfInstInfo): Boolean
    fun isSharePaused(confInstInfo: ConfInstInfo): Boolean
    fun getShareId(confInstInfo: ConfInstInfo): Long
    fun isShareCameraOn(confInstInfo: ConfInstInfo): Boolean
    fun isShareWbOn(confInstInfo: ConfInstInfo): Boolean
    fun isVideoShareEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isShareLocked(confInstInfo: ConfInstInfo): Boolean
    fun isShareFinished(confInstInfo: ConfInstInfo): Boolean
    fun isSendingShare(confInstInfo: ConfInstInfo): Boolean
    fun isConfInstSupported(confInstInfo: ConfInstInfo): Boolean
    fun notifyInstChanged(confInstInfo: ConfInstInfo, userIds: LongArray)
    fun canShare(confInstInfo: ConfInstInfo): Boolean
    fun isActive(confInstInfo: ConfInstInfo): Boolean
    fun isShareBlocked(confInstInfo: ConfInstInfo): Boolean
    fun isShareDisabledSeparately(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun updateInst(confInstInfo: ConfInstInfo, active: Boolean)
    fun isShareEnabled(confInstInfo: ConfInstInfo): Boolean
    /**
     * Takes the same two Booleans in the same order as startShareSource, camera then whiteboard,
     * so the pair checked here can be passed straight to it.
     */
    fun isShareAllowed(confInstInfo: ConfInstInfo, isCameraShare: Boolean, isWbShare: Boolean): Boolean
    fun isVisible(confInstInfo: ConfInstInfo): Boolean
    fun enableVideoShare(confInstInfo: ConfInstInfo, enable: Boolean)
    fun isShowAnnotatorName(confInstInfo: ConfInstInfo): Boolean
    fun isAttendeeAnnotationDisabledForMySharedContent(confInstInfo: ConfInstInfo): Boolean
    fun isGroupPrivateShareEnabled(confInstInfo: ConfInstInfo): Boolean
    /**
     * The three startShare overloads are chosen at compile time by the type of the second
     * argument. No second argument picks this one, an Int picks the shareType form and a Boolean
     * picks the isPrivateShare form, so startShare(info, 1) and startShare(info, true) reach
     * different methods.
     */
    fun startShare(confInstInfo: ConfInstInfo): Boolean

    /** Starts a share of the engine's share type (3 for the proctoring share). */
    fun startShare(confInstInfo: ConfInstInfo, shareType: Int): Boolean

    /** Starts the share, to a private group only (enableGroupPrivateShare) when isPrivateShare. */
    fun startShare(confInstInfo: ConfInstInfo, isPrivateShare: Boolean): Boolean
    fun isShareToBORoomsAvailable(confInstInfo: ConfInstInfo): Boolean
    fun feedFrameRawData(confInstInfo: ConfInstInfo, frameType: Int, frameWidth: Int, frameHeight: Int, dataLen: Int, imsk: Int, orient: Int, repAlternative: Int, frameData: ByteBuffer?): Boolean
    fun enableGroupPrivateShare(confInstInfo: ConfInstInfo, enable: Boolean)
    fun disableAttendeeAnnotationForMySharedContent(confInstInfo: ConfInstInfo, disable: Boolean): Boolean
    fun needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoom(confInstInfo: ConfInstInfo): Boolean
    fun setCaptureObject(confInstInfo: ConfInstInfo, enable: Boolean, enableDefaultCameraObj: Boolean): Boolean
    fun enableShowAnnotatorName(confInstInfo: ConfInstInfo, enable: Boolean): Boolean
    fun isShareViewable(confInstInfo: ConfInstInfo): Boolean
    fun isShareSubscribedView(confInstInfo: ConfInstInfo): Boolean
}
