/*
 * Renders one participant's shared screen in a meeting render unit. startStream accepts a
 * ShareStreamID only when the unit is idle and holds no stream. It aligns the unit with the
 * stream's conference instance, stores a copy of the ID and asks the share viewer to start drawing
 * it. stopRunning tells the viewer to stop and forgets the ID. _streamInfo and mRunning are the
 * shared state: they are set together on success and cleared together on stop or a failed start.
 * Whenever the unit area changes or a stream starts, the viewer's destination area is resized to
 * match.
 */
package us.zoom.component.businessline.meeting.render.unit

import android.graphics.Rect
import com.belrozo.videobox.confapp.CmmVideoRect
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.component.businessline.meeting.render.AbsMeetingSessionDelegate
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.ShareStreamID
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

class ShareStreamRenderUnit(needPostProcess: Boolean = false, unitIndex: Int = 0) : BaseMeetingRenderUnit(
    false,
    needPostProcess,
    unitIndex,
    AbsMeetingSessionDelegate(MeetingSDKMgr.getSdkContainer().render.getRenderControl()),
) {

    companion object {

        private const val TAG = "ZmShareStreamRenderUnit"

    }

    /**
     * Set by startStream and cleared by stopRunning or a failed start. While it is non-null,
     * startStream refuses a new stream.
     */
    private var _streamInfo: ShareStreamID? = null

    fun getStreamInfo(): ShareStreamID? {
        return _streamInfo
    }

    override fun onUnitAreaChanged(oldArea: RenderUnitArea, newArea: RenderUnitArea) {
        super.onUnitAreaChanged(oldArea, newArea)
        refreshDestArea()
    }

    /**
     * Returns null when no stream is held, the stream has no conference instance, renderInfo is
     * not positive, or the viewer's rect is not a CmmVideoRect. Otherwise the rect's edges are
     * copied into an android Rect.
     */
    override fun getRenderContentRect(): Rect? {
        val streamID = _streamInfo ?: return null
        val confInstInfo = streamID.confInstInfo ?: return null
        val renderInfo = this.renderInfo
        if (renderInfo <= 0) {
            return null
        }
        val rect = MeetingSDKMgr.getSdkContainer().share.getViewer()
            .getRenderRect(confInstInfo, renderInfo) as? CmmVideoRect
            ?: return null
        return Rect(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun stopRunning(clearRender: Boolean): Boolean {

        Logger2.i(TAG, "$mId->stopRunning called, clearRender=$clearRender")
        if (isInitialized() && clearRender) {
            stopExtensions()
        }

        // The stored ID is dropped even when the unit is not running, so a later startStream is
        // not refused by the _streamInfo check.
        if (!isInRunning()) {
            Logger2.i(TAG, "stopRunning return, unit isn't running")
            _streamInfo = null
            return false
        }

        val streamID = _streamInfo
        if (streamID == null) {
            Logger2.i(TAG, "stopRunning return, streamID is null")
            return false
        }

        Logger2.i(TAG, "$mId->stopRunning called, streamID=$streamID")
        MeetingSDKMgr.getSdkContainer().share.getViewer().stopShare(
            confInstInfo, renderInfo)
        _streamInfo = null
        mRunning = false
        setListening(false)
        return true
    }

    fun startStream(streamID: ShareStreamID): Boolean {

        if (!isInIdle()) {
            Logger2.i(TAG, "$mId->startRunning return, unit isn't idle")
            return false
        }

        if (_streamInfo != null) {
            Logger2.i(TAG, "${mId}->startRunning return, streamID isn't null")
            return false
        }

        if (!streamID.isShareActive()) {
            Logger2.i(TAG, "${mId}->startRunning return, id isn't valid")
            return false
        }

        val ci1 = confInstInfo.copyInfo()
        val ci2 = streamID.confInstInfo.copyInfo()
        if (ci1 != ci2) {
            if (!updateConfInstInfo(ci2)) {
                Logger2.i(TAG, "${mId}->startRunning return, instTransform failed")
                return false
            }
        }

        // The ID is stored before startShare is called and cleared again in the failure branch, so
        // a failed start leaves the unit with no stream.
        _streamInfo = ShareStreamID(streamID.confInstInfo, streamID.userID, streamID.shareSourceID);
        val userInfo = MeetingSDKMgr.getSdkContainer().user
            .createUserInfoForMeeting(confInstInfo, streamID.userID)
        val name = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()
            .getNickName(userInfo)
        Logger2.i(TAG, "$mId->startRunning called, confInstInfo=$confInstInfo, userName=$name")

        if (MeetingSDKMgr.getSdkContainer().share.getViewer().startShare(confInstInfo, mRenderInfo,
                streamID.shareSourceID, true)) {
            Logger2.i(TAG, "$mId->startRunning success")
            mRunning = true
            refreshDestArea()
        } else {
            Logger2.i(TAG, "$mId->startRunning failed")
            mRunning = false
            _streamInfo = null
        }

        // Extensions start only after the viewer has accepted the stream.
        if (mRunning) {
            setListening(true)
            startExtensions()
        }
        return mRunning
    }

    fun changeDestArea2(left: Int, top: Int, scaleWidth: Int, scaleHeight: Int): Boolean {
        val ret = MeetingSDKMgr.getSdkContainer().share.getViewer().changeDestArea(
            confInstInfo, renderInfo, left, top, scaleWidth, scaleHeight)
        Logger2.i(TAG, "$mId->changeDestArea() called,left = [$left], top = [$top], scaleWidth = [$scaleWidth], scaleHeight = [$scaleHeight], ret = [$ret]")
        return ret
    }

    /**
     * Covers the whole unit area plus one in each dimension. For example, a 640 by 360 area
     * becomes changeDestArea2(0, 0, 641, 361).
     */
    private fun refreshDestArea() {
        changeDestArea2(0, 0, renderUnitArea.width + 1, renderUnitArea.height + 1)
    }

    private fun setListening(listen: Boolean) {

    }
}
