/*
 * Page controller for the gallery scene that delegates paging to a StripeVideoCtrl built from the
 * meeting SDK. The UI reads the page index, page count and render units as flows from it. Previous
 * and next clicks and page count changes go back to it. The control starts in onPrepare and stops
 * in onClear. Page size changes are only logged.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.controller

import android.content.Context
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.common.video.StripeVideoCtrl
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2

/**
 * Gallery scene: the video streams of the meeting, paged as the gallery view lays them out.
 */
class GalleryPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "GalleryPageController"
    }

    /**
     * One control per controller, created with the SDK components, and living as long as the
     * controller.
     */
    private val videoCtrl = StripeVideoCtrl(sdk)

    fun getPageIndexFlow(): StateFlow<Int> = videoCtrl.pageIndex

    fun getPageCountFlow(): StateFlow<Int> = videoCtrl.pageCount

    fun getItemsFlow(): StateFlow<List<VideoStreamID>> = videoCtrl.renderUnits

    fun onClickPrevPage() = videoCtrl.onClickPrevPage()

    fun onClickNextPage() = videoCtrl.onClickNextPage()

    fun onGalleryPageCountChanged(pageCount: Int) = videoCtrl.setPageCount(pageCount)

    fun onGalleryPageSizeChanged(pageSize: Int) {
        Logger2.log(TAG, "onGalleryPageSizeChanged called, pageSize=$pageSize")
    }

    override fun getAppContext(): Context = appCtx

    override fun onPrepare() {
        super.onPrepare()
        // Started after the base class has prepared, and stopped in onClear after the base clear
        // runs.
        videoCtrl.start()
    }

    override fun onClear() {
        super.onClear()
        videoCtrl.stop()
    }
}
