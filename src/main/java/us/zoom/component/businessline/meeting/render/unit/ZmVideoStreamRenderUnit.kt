/*
 * Drives one render unit that shows a single meeting participant's stream, either as live video
 * subscribed at a size taken from the unit's area or as an avatar image placed in image slot 1.
 * startStreamRender checks that the unit is idle and free, aligns the unit's conference instance
 * with the stream's, resolves the user, and picks avatar or video from that user's video status;
 * stopRunning undoes this and clears streamID. While running, meetingCallback is registered and
 * routes conference and user events to avatar refreshes, or to a stop-then-start rerun when the
 * shown mode no longer matches the user's status. avatarRendered together with mRunning tells
 * which of the two modes is subscribed.
 */
package us.zoom.component.businessline.meeting.render.unit

import android.graphics.Color
import android.graphics.Rect
import com.belrozo.videobox.confapp.CmmVideoRect
import kotlin.math.max
import kotlin.math.min
import us.zoom.common.render.i420.I420BitmapMaskType
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.component.businessline.meeting.render.AbsMeetingSessionDelegate
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.businessline.meeting.utils.VideoRenderUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2 as Logger
open class ZmVideoStreamRenderUnit(
    needPostProcess: Boolean = false,
    unitIndex: Int = 0
) : BaseMeetingRenderUnit(
    false,
    needPostProcess,
    unitIndex,
    AbsMeetingSessionDelegate(MeetingSDKMgr.getSdkContainer().render.getRenderControl())
) {

    /**
     * Set only by startStreamRender, holding the resolved user rather than the requested one, and
     * reset to null by stopRunning and by a failed start; while it is non-null, another start is
     * refused.
     */
    var streamID: VideoStreamID? = null
        private set

    /**
     * Read when a start succeeds and again inside applyVideoMask, so changing it while running has
     * no effect until the next start.
     */
    var enableVideoMask = false

    /**
     * True only while the avatar image occupies slot 1; showAvatarOnRender sets it from
     * addRenderImage's result, and removeAvatarOnRender clears it only after a successful removal.
     */
    private var avatarRendered = false

    /**
     * Returns true only when a running unit with a stream was actually stopped. With clearRender,
     * the avatar and extensions are torn down first, even when the unit is not running, so an
     * avatar cannot outlive the stop.
     */
    override fun stopRunning(clearRender: Boolean): Boolean {
        Logger.i(TAG, "$mId->stopRunning called, clearRender=$clearRender")

        if (isInitialized && clearRender) {
            removeAvatarOnRender()
            stopExtensions()
        }

        if (!isInRunning) {
            Logger.i(TAG, "stopRunning return, unit isn't running")

            // A unit that is not running still has any leftover streamID cleared, so a later
            // startStreamRender is not refused.
            this.streamID = null
            return false
        }

        val id = streamID

        if (id == null) {
            Logger.i(TAG, "stopRunning return, streamID is null")
            return false
        }

        Logger.i(TAG, "$mId->stopRunning called, streamID=$id")

        val videoMgr = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
        // Releases this renderer in the stream's own instance; clearRender is passed through
        // unchanged.
        videoMgr.clearRendererFlag(id.confInstInfo, renderInfo, clearRender)

        this.streamID = null
        mRunning = false

        // Unregisters meetingCallback, pairing the registration made by a successful start, so
        // events no longer drive reruns on a stopped unit.
        setMeetingObserver(false)

        return true
    }

    /**
     * Returns false with no side effects when the unit is not idle, already holds a stream, or the
     * stream is inactive; after those checks, a failed instance switch also aborts before streamID
     * is touched.
     */
    fun startStreamRender(streamID: VideoStreamID): Boolean {

        if (!isInIdle) {
            Logger.i(TAG, "$mId->startRunning return, unit isn't idle")
            return false
        }

        if (this.streamID != null) {
            Logger.i(TAG, "$mId->startRunning return, streamID isn't null")
            return false
        }

        if (!streamID.isVideoActive()) {
            Logger.i(TAG, "$mId->startRunning return, id isn't valid")
            return false
        }


        // inst changed
        var currentConfInstInfo = confInstInfo.copyInfo()
        // Both sides are compared as copies; on a mismatch the unit is moved to the stream's
        // instance before any renderer call, so the video-control calls below run in the same
        // instance as the stream.
        val streamIdConfInstInfo = streamID.confInstInfo.copyInfo()
        if (streamIdConfInstInfo != currentConfInstInfo) {
            if (!updateConfInstInfo(streamIdConfInstInfo)) {
                Logger.i(TAG, "$mId->startRunning return, instTransform failed")
                return false
            }
        }

        val instInfo = streamID.confInstInfo
        val videoMgr = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
        // without a specific user, follow the active renderer
        val userID = streamID.userID.takeIf { it != DEFAULT_ID }
            ?: videoMgr.getActiveRenderer(streamID.confInstInfo)
        // streamID is stored before a mode is chosen because showAvatarOnRender and
        // showVideoOnRender read it; it records the resolved user, so a request for DEFAULT_ID is
        // stored with the active renderer's ID.
        this.streamID = VideoStreamID(instInfo, userID)

        val videoType = videoMgr.getUserVideoStatus(streamIdConfInstInfo, userID)

        val userName = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()
            .getNickName(MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(instInfo, userID))

        Logger.i(
            TAG,
            "$mId->startRunning called, confInstInfo=$instInfo, userID=$userID, userName=$userName, videoType=$videoType"
        )

        // video type 0 is shown as avatar, 2 as video
        if (videoType == 0 && showAvatarOnRender()) {
            mRunning = true
            Logger.i(TAG, "$mId->startRunning called, show avatar success")
        } else if (videoType == 2 && showVideoOnRender()) {
            mRunning = true
            Logger.i(TAG, "$mId->startRunning called, show video success")
        } else {
            // Any other status, or a failed show, leaves the unit with no stream and not running,
            // so it can be started again.
            this.streamID = null
            mRunning = false
            Logger.i(TAG, "$mId->startRunning failed")
        }

        if (mRunning) {
            // The mask is applied only after mRunning is set, since applyVideoMask returns early
            // otherwise; the transparency is read for the current meeting instance, not the
            // stream's.
            if (enableVideoMask) {
                val currentInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
                val bgTransparency = MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()
                    .getGalleryPlusTransparency(currentInstInfo)
                applyVideoMask(bgTransparency)
            }

            setMeetingObserver(true)

            startExtensions()
        }

        return mRunning
    }

    /**
     * The two subscribe checks never hold together and are both false when not running; while
     * running, exactly one of them holds.
     */
    fun isSubscribeAvatar(): Boolean {
        return mRunning && avatarRendered
    }

    fun isSubscribeVideo(): Boolean {
        return mRunning && !avatarRendered
    }

    /**
     * Only a width or height change resizes the avatar, so a move alone keeps the old rect. super
     * runs first, and the new rect then fits the avatar's recorded image size into
     * mRenderUnitArea.
     */
    override fun onUnitAreaChanged(oldArea: RenderUnitArea, newArea: RenderUnitArea) {
        super.onUnitAreaChanged(oldArea, newArea)

        val areaChanged =
            oldArea.width != newArea.width || oldArea.height != newArea.height

        // image id 1 holds the avatar
        if (isSubscribeAvatar() && areaChanged) {
            mAddedImageSizes[1]?.let {
                Logger.i(TAG, "$mId->updateAvatarSize")

                updateRenderImage(
                    1, VideoRenderUtils.getPreviewRect(
                        mRenderUnitArea.width, mRenderUnitArea.height,
                        it.width(), it.height()
                    )
                )
            }
        }
    }

    /**
     * Drops any avatar first so slot 1 does not sit over the video, then requests a stream sized
     * to the unit's larger side. For example, a 640x360 unit requests 640, or 360 when
     * isCameraActiveState is true. Returns the SDK's result.
     */
    private fun showVideoOnRender(): Boolean {
        Logger.i(TAG, "$mId->showVideoOnRender called")

        removeAvatarOnRender()

        val id = streamID ?: return false

        val videoMgr = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
        val renderSize = max(getRenderUnitArea().width, getRenderUnitArea().height)
        val restrict = MeetingActionUtils.isCameraActiveState()
        // when restricted, cap the subscribe size at 360
        val subscribeSize = if (restrict) min(360, renderSize) else renderSize
        val ret = videoMgr.setRenderWindowSize(
            id.confInstInfo,
            renderInfo,
            id.userID,
            subscribeSize
        )

        Logger.i(
            TAG,
            "$mId->showVideoOnRender, renderSize=$renderSize, subscribeSize=$subscribeSize, restrict=$restrict, ret=$ret"
        )

        return ret
    }

    /** The unit's accessibility mode; the base has none (0), subclasses such as share-content units name theirs. */
    open fun getA11yMode(): Int = 0

    /**
     * Returns true at once when the avatar is already shown; otherwise it clears the render and
     * loads the user's avatar. A missing bitmap fails with avatarRendered unchanged. Success means
     * addRenderImage returned a nonzero handle for slot 1, with the image fitted into the unit by
     * getPreviewRect.
     */
    protected open fun showAvatarOnRender(): Boolean {
        Logger.i(TAG, "$mId->showAvatarOnRender called")

        if (avatarRendered) {
            Logger.i(TAG, "$mId->showAvatarOnRender return, already set")
            return true
        }

        clearRender()

        val id = streamID ?: return false

        val userInfo = MeetingSDKMgr.getSdkContainer().user
            .createUserInfoForMeeting(id.confInstInfo, id.userID, 0L)

        val bitmap = VideoRenderUtils.loadAvatar(userInfo)

        if (bitmap == null) {
            return false
        }

        val ret = addRenderImage(
            bitmap, VideoRenderUtils.getPreviewRect(
                mRenderUnitArea.width, mRenderUnitArea.height,
                bitmap.width, bitmap.height
            ), 1
        ) != 0L

        avatarRendered = ret

        Logger.i(TAG, "$mId->showAvatarOnRender called, ret=$ret")

        return avatarRendered
    }

    /**
     * Returns true when no avatar is shown; on a failed removal avatarRendered stays true, so
     * isSubscribeAvatar keeps reporting the avatar.
     */
    private fun removeAvatarOnRender(): Boolean {
        if (!avatarRendered) {
            Logger.i(TAG, "$mId->removeAvatarOnRender return, already removed")
            return true
        }

        val ret = removeRenderImage(1)

        if (!ret) {
            Logger.i(TAG, "$mId->removeAvatarOnRender return, remove failed")
            return false
        }

        Logger.i(TAG, "$mId->removeAvatarOnRender called, success")
        avatarRendered = false
        return true
    }

    /**
     * A negative transparency restores the stored background and clears the mask. Any other value
     * tints the background and applies an oval mask, unless the stream's user is an SZR user who
     * is sending video; that user gets the tinted background but no mask.
     */
    private fun applyVideoMask(transparency: Int) {
        Logger.i(TAG, "$mId->setVideoMask called, transparency=$transparency")

        if (!enableVideoMask) {
            Logger.i(TAG, "setVideoMask return, enableVideoMask is false")
            return
        }

        if (!mRunning) {
            Logger.i(TAG, "setVideoMask return, unit isn't running")
            return
        }

        // reset background color if input mask transparency is negative
        if (transparency < 0) {
            clearVideoMask()
            // restore background color
            mSession.setRendererBackgroudColor(this, mBgColor)
            Logger.i(TAG, "setVideoMask called, transparency < 0, clear video mask, reset bg color")
            return
        }

        // update pure color background with mask transparency
        val pureColor = Color.argb(
            (mBgColor shr 24 and 0xFF) and transparency,
            mBgColor shr 16 and 0xFF,
            mBgColor shr 8 and 0xFF,
            mBgColor and 0xFF
        )
        mSession.setRendererBackgroudColor(this, pureColor)

        val userInfoProvider = MeetingSDKMgr.getSdkContainer().user.getUserInfoProvider()
        val userInfoAccessor = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()

        // clear the mask if the SZR user is sending video
        streamID?.let {
            userInfoProvider.getUserById(it.confInstInfo, it.userID)?.let { user ->
                if (userInfoAccessor.isSzrUser(user)) {
                    userInfoAccessor.getVideoStatus(user)?.let { status ->
                        if (status.isSending) {
                            clearVideoMask()
                            Logger.i(TAG, "setVideoMask called, SZRUser is sending video, clear video mask")
                            return
                        }
                    }
                }
            }
        }

        // Values above 255 are capped, so 300 becomes 255.
        setVideoMask(I420BitmapMaskType.OVAL, min(transparency, 255))
    }

    /**
     * Calls come in pairs, true after a successful start and false in stopRunning, and both use
     * the same meetingCallback instance so that unobserve matches observe.
     */
    private fun setMeetingObserver(listen: Boolean) {
        if (listen) {
            MeetingSDKMgr.getContainerApi().meetingStatusObservable.observe(meetingCallback)
        } else {
            MeetingSDKMgr.getContainerApi().meetingStatusObservable.unobserve(meetingCallback)
        }
    }

    /**
     * Handles only the listed codes and ignores all others. User events act only when a changed ID
     * resolves to the same user as the stream, and the single and batch handlers map each code to
     * the same action.
     */
    val meetingCallback = object : MeetingEventSink {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            when (cmd) {
                153 -> {
                    checkRenewAvatar()
                }

                233 -> {
                    checkRenewAvatar()
                }
            }
        }

        override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
            when (cmd) {
                5 -> {
                    onUserChanged(confInstInfo, userID) { rerunWhenVideoTypeMismatch() }
                }

                18 -> {
                    onUserChanged(confInstInfo, userID) { checkRenewAvatar() }
                }
            }
        }

        override fun onUserListChanged(confInstInfo: ConfInstInfo, userCMD: Int, userIDArray: LongArray, uniqueUserIDArray: LongArray, userActionArray: IntArray, isMyselfArray: BooleanArray) {
            when (userCMD) {
                5 -> {
                    onBatchUserChanged(confInstInfo, userIDArray) { rerunWhenVideoTypeMismatch() }
                }

                18 -> {
                    onBatchUserChanged(confInstInfo, userIDArray) { checkRenewAvatar() }
                }
            }
        }
    }

    /**
     * Reloads the avatar by removing and re-adding it, and only while avatar mode is active; the
     * removal is needed because showAvatarOnRender returns early while avatarRendered is true.
     */
    private fun checkRenewAvatar() {
        Logger.i(TAG, "$mId->checkRenewAvatar called, ret=$avatarRendered")

        if (isSubscribeAvatar()) {
            removeAvatarOnRender()
            showAvatarOnRender()
        }
    }

    /**
     * Restarts the unit when the shown mode disagrees with the user's video status: avatar shown
     * with status 2, or video shown with status 0. Video shown with status 2 also restarts when
     * the renderer is no longer active.
     */
    private fun rerunWhenVideoTypeMismatch() {
        if (!isInRunning) {
            return
        }

        val id = streamID ?: return

        val videoMgr = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
        val videoType = videoMgr.getUserVideoStatus(id.confInstInfo, id.userID)

        var needRerun = if (isSubscribeAvatar()) {
            videoType == 2
        } else if (isSubscribeVideo()) {
            videoType == 0
        } else {
            false
        }

        if (!needRerun && isSubscribeVideo() && videoType == 2) {
            needRerun = !videoMgr.isRendererActive(id.confInstInfo, mRenderInfo)
        }

        Logger.i(TAG, "$mId->rerunWhenVideoTypeMismatch called, isSubscribeAvatar=${isSubscribeAvatar()}, videoType=$videoType, needRerun=$needRerun")

        // id is captured before stopRunning nulls streamID, so the restart reuses the user that
        // was already resolved.
        if (needRerun) {
            stopRunning(true)
            startStreamRender(id)
        }
    }

    /**
     * Returns null when there is no stream, no instance or no positive renderInfo, or when the SDK
     * result is not a CmmVideoRect; otherwise it copies that result's edges into an Android Rect.
     */
    override fun getRenderContentRect(): Rect? {
        val id = streamID ?: return null
        val instInfo = id.confInstInfo ?: return null
        val renderInfo = renderInfo.takeIf { it > 0 } ?: return null

        val videoMgr = MeetingSDKMgr.getSdkContainer().video.getVideoControl()
        val cmm = videoMgr.createRenderer(instInfo, renderInfo) as? CmmVideoRect ?: return null
        return Rect(cmm.left, cmm.top, cmm.right, cmm.bottom)
    }

    /**
     * Ignores events while not running or without a stream; the IDs are compared as users through
     * isSameUser rather than as raw numbers.
     */
    private fun onUserChanged(confInstInfo: ConfInstInfo, userID: Long, unit: () -> Unit) {
        if (!isInRunning) {
            return
        }

        val id = streamID ?: return

        val streamUser = MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(id.confInstInfo, id.userID)
        val changedUser = MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(confInstInfo, userID)

        if (MeetingSDKMgr.getSdkContainer().user.isSameUser(streamUser, changedUser)) {
            unit()
        }
    }

    /**
     * Calls unit at most once per event, at the first ID that matches the stream's user, even if
     * the array lists that user again.
     */
    private fun onBatchUserChanged(confInstInfo: ConfInstInfo, userIDArray: LongArray, unit: () -> Unit) {
        if (!isInRunning) {
            return
        }

        val id = streamID ?: return

        val streamUser = MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(id.confInstInfo, id.userID)
        for (userID in userIDArray) {
            val changedUser = MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(confInstInfo, userID)
            if (MeetingSDKMgr.getSdkContainer().user.isSameUser(streamUser, changedUser)) {
                unit()
                break
            }
        }

    }

    companion object {
        private const val TAG = "ZmVideoStreamRenderUnit"
        /**
         * Sentinel compared in startStreamRender; a stream carrying it is stored with the active
         * renderer's ID instead.
         */
        private const val DEFAULT_ID = 1L
    }
}
