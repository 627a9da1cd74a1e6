/*
 * Forwards each share-stream rendering callback one-to-one to a method of the wrapped
 * UserThumbnailUI and keeps no state of its own, so the caller of this proxy sets the order of all
 * rendering work.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.thumbnail

import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI
import us.zoom.common.render.RenderOperation
import us.zoom.meeting.share.controller.viewproxy.ShareStreamViewProxy

/**
 * 将分享流的渲染操作转交给 renderViewUi
 */
class PresentModeThumbnailProxy(
    private val renderViewUi: UserThumbnailUI
) : ShareStreamViewProxy {

    override fun onShareStarted(
        confInstType: Int,
        userId: Long,
        streamId: Long,
        isShareSource: Boolean
    ) {
        renderViewUi.updateThumbnail(confInstType, userId, streamId, isShareSource)
    }

    /**
     * The flag reaches setVideoEnabled as is, with no inversion.
     */
    override fun clearRender(clearRender: Boolean) {
        renderViewUi.setVideoEnabled(clearRender)
    }

    /**
     * Starting clears the thumbnail's videos, and stopping at 32 refreshes them.
     */
    override fun onStart() {
        renderViewUi.clearVideos()
    }

    override fun onStop() {
        renderViewUi.refreshVideos()
    }

    override fun applyRenderOps(ops: List<RenderOperation<*>>) {
        renderViewUi.updateVideoList(ops)
    }
}
