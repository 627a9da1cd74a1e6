/*
 * Answers share-viewer queries by delegating to the meeting SDK's share source manager. Each call
 * first converts the conference instance type with getConfInstInfo. Presenter layout bytes are
 * parsed into a PresentLayoutProto. reset sends a Reset intent to the front activity's
 * remote-control view model.
 */
package com.belrozo.videobox.conference.ui.share.viewer.api

import com.belrozo.videobox.confapp.ConfAppProtos.PresentLayoutProto
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.share.ShareSourceManager
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareviewer.api.ShareViewerApi
import us.zoom.meeting.remotecontrol.RemoteControlViewModel
import us.zoom.meeting.remotecontrol.intent.RemoteControlIntent
import us.zoom.uicommon.activity.ZMActivity

class ShareViewerInfoApiImpl : ShareViewerApi {


    companion object {
        private const val TAG = "ShareViewerInfoApiImpl"
    }

    /**
     * Looked up from the SDK container on every access rather than cached.
     */
    private val shareService: ShareSourceManager
        get() = MeetingSDKMgr.getSdkContainer().share.getSourceManager()

    override fun getPresentLayout(confInstType: Int, shareSourceId: Long): PresentLayoutProto? {
        val bytes = shareService.getPresenterLayout(getConfInstInfo(confInstType), shareSourceId)
        // Null bytes and bytes that fail to parse both yield null; only parse failures are logged.
        return bytes?.let {
            try {
                PresentLayoutProto.parseFrom(it)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, "[getPresenterLayout] error:$e")
                null
            }
        }
    }

    override fun isPresenting(confInstType: Int, shareSourceId: Long, targetUserId: Long): Boolean {
        return shareService.isPresenting(getConfInstInfo(confInstType), shareSourceId, targetUserId)
    }

    override fun reset() {
        val activity = ZMActivity.getFrontActivity()
        // Does nothing when no activity is in front or it yields no remote-control view model.
        activity?.let {
            RemoteControlViewModel.from(it)?.sendIntent(RemoteControlIntent.Reset)
        }
    }
}
