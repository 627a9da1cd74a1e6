/*
 * Implements ShareViewerApi by turning a conference instance type into instance info through
 * getConfInstInfo, then passing that info to ZmShareUtils for layout and presenter queries. No
 * state is kept between calls, and reset does nothing.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.api

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.feature.shareviewer.api.ShareViewerApi

class ShareViewerInfoApiImpl: ShareViewerApi {

    companion object {
        private const val TAG = "ZmShareViewerInfoApiImpl"
    }

    /**
     * The instance is looked up again on each call, so nothing is cached here.
     */
    override fun getPresentLayout(confInstType: Int, shareSourceId: Long): ConfAppProtos.PresentLayoutProto? {
        val confInst = getConfInstInfo(confInstType)
        val presentLayout = ZmShareUtils.getPresenterLayout(confInst, shareSourceId)
        return presentLayout
    }

    /**
     * Passes the looked-up instance, source id and target user to ZmShareUtils and returns its
     * Boolean unchanged.
     */
    override fun isPresenting(confInstType: Int, shareSourceId: Long, targetUserId: Long): Boolean {
        return ZmShareUtils
            .setShareSourceOwner(getConfInstInfo(confInstType), shareSourceId, targetUserId)
    }

    override fun reset() {

    }

}
