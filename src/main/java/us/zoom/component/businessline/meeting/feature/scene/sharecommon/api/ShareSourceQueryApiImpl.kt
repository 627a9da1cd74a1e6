/*
 * Answers ShareSourceApi queries by resolving the conference instance info with getConfInstInfo.
 * It forwards that info, plus the source id where given, to one call whose result is returned as
 * is. All calls but getShareDataResolution go through ZmShareUtils; that one uses the SDK
 * container's share source manager. getShareSourceCount uses a fixed instance type of 1, and
 * getCurrentShareSourceId always returns null. No state is kept, and each call resolves the
 * instance again.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.share.base.api.ShareSourceApi

class ShareSourceQueryApiImpl : ShareSourceApi {

    override fun hasShareSource(confInstType: Int): Boolean {
        return ZmShareUtils.isShareViewable(getConfInstInfo(confInstType))
    }

    override fun getShareSourceId(confInstType: Int): Long {
        // The Long returned is the value of ZmShareUtils.getShareDuration for the instance, which
        // callers receive as the source id.
        return ZmShareUtils.getShareDuration(getConfInstInfo(confInstType))
    }

    override fun isSendingShare(confInstType: Int): Boolean {
        return ZmShareUtils.isInfoShareable(getConfInstInfo(confInstType))
    }

    override fun getShareSourceState(confInstType: Int, shareSourceId: Long): Int {
        return ZmShareUtils.getShareSourceState(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun isShareSourceValid(confInstType: Int, shareSourceId: Long): Boolean {
        // Validity is whatever ZmShareUtils.isShareSourceHidden reports for the id.
        return ZmShareUtils.isShareSourceHidden(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun getCurrentShareSourceId(): Long? = null

    override fun getShareSourceCount(): Int {
        // Counts sources for instance type 1 whatever conference the caller is in.
        return ZmShareUtils.getShareSourceNum(getConfInstInfo(1))
    }

    override fun getShareSourceBriefInfoList(confInstType: Int):
        ConfAppProtos.ShareSourceBriefInfoList? {
        // May be null, as the return type allows; the order is the one produced by
        // getSortedShareSourceBriefInfo.
        return ZmShareUtils.getSortedShareSourceBriefInfo(getConfInstInfo(confInstType))
    }

    override fun getSharerScreensParam(confInstType: Int, shareSourceId: Long):
        ConfAppProtos.TScreensParam? {
        return ZmShareUtils.getSharerScreensParam(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun isShareSourceActive(confInstType: Int, shareSourceId: Long): Boolean {
        return ZmShareUtils.isShareSourceSubscribed(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun setShareDisabled(confInstType: Int, disable: Boolean): Boolean {
        return ZmShareUtils.setShareDisabled(getConfInstInfo(confInstType), disable)
    }

    override fun getShareSourceCategory(confInstType: Int, shareSourceId: Long): Int {
        return ZmShareUtils.getShareSourceType(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun getShareDataResolution(confInstType: Int, shareSourceId: Long): Long {
        // Bypasses ZmShareUtils and asks the SDK container's share source manager directly.
        return MeetingSDKMgr.getSdkContainer().share.getSourceManager().getShareDataResolution(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun getShareSourceOwnerId(confInstType: Int, shareSourceId: Long): Long {
        return ZmShareUtils.getShareSourceUserId(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun setShareSourceListening(
        confInstType: Int,
        shareSourceId: Long,
        listen: Boolean
    ): Boolean {
        // listen is passed straight to setRenderListen, and its Boolean is returned.
        return ZmShareUtils.setRenderListen(getConfInstInfo(confInstType), shareSourceId, listen)
    }
}
