/*
 * Gathers the facts a share render view needs: the conference instance, which user's video to
 * subscribe, PiP mode, the share source to show, and several running or active flags. Nothing is
 * cached; each getter queries ServiceBridge or a static helper at the moment it is read. The host
 * service may be missing from ServiceBridge. In that case PiP counts as off and no share source is
 * returned.
 */
package us.zoom.meeting.share.controller.datasource

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.module.confinst.ConfInstUser
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.sdk.SdkHelper
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.meeting.IMeetingShareControllerHost
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.data.ShareSource
import us.zoom.uicommon.datasource.BaseLifecycleDataSource

/**
 * 渲染视图的信息源。
 *
 */
class RenderViewInfoDataSource(context: FragmentActivity) :
    BaseLifecycleDataSource<FragmentActivity>(context) {

    companion object {
        private const val LOG_TAG = "RenderViewInfoDataSource"
    }

    private val meetingInfo: ConfInstInfo
        get() {
            // Resolved again on every read from the conference instance type reported by the poll
            // controller.
            return getConfInstInfo(ShareBaseSingleton.di.pollController.getConfInstType())
        }

    val videoToSubscribe: ConfInstUser
        get() {
            // Depends on isPipMode, so the chosen user can differ between PiP and non-PiP reads.
            val confUser = ZmVideoMultiInstHelper.getProperVideoToSubscribeInShareView(isPipMode)
            return confUser
        }

    private val shareControllerHost: IMeetingShareControllerHost?
        get() {
            return ServiceBridge.getInstance().getService(IMeetingShareControllerHost::class.java)
        }

    private val isPipMode: Boolean
        get() = shareControllerHost?.isPipMode(getOwner()) ?: false

    val properShareSource: ShareSource?
        get() {
            val source =
                shareControllerHost?.getProperShareSource(getOwner())
            // The host's pair is converted to Int and Long, first and second, before the factory
            // builds the ShareSource.
            if (source != null) {
                return ShareSource.FACTORY.create(
                    source.first.toInt(),
                    source.second.toLong()
                )
            }
            // Reached when there is no host service or the host returns no source.
            return null
        }

    fun isShareRunning(): Boolean {
        return SdkHelper.isShareRunning()
    }

    fun isMultiInstVideoActive(): Boolean {
        return ZmVideoMultiInstHelper.isVideoInstActive()
    }

    fun isShareSessionActive(): Boolean {
        val status = ShareBaseSingleton.di.whiteboardController.isShareInProgress()

        // True if either the whiteboard controller reports a share in progress or the
        // multi-instance helper reports an active share session; the whiteboard check always runs.
        return status || ZmVideoMultiInstHelper.isShareSessionActive()
    }

    fun isVideoSubscribed(): Boolean {
        return ZmVideoMultiInstHelper.isVideoSubscribed()
    }

}
