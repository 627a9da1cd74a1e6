/*
 * Lays out the share-viewer screen as a column: an optional video stripe at the top, then the
 * multi-share switcher, then the hosted fragment, which fills the remaining space. The stripe's
 * streams, page index and page count come from flows on the controller's videoController. Its
 * previous, next and page-count callbacks are routed straight back to that same controller, so
 * paging state lives in the controller rather than in the page. The fragment is whatever the
 * controller holds, registered under a fixed tag.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.common.video.stripeVideo
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller.ZmShareViewerPageController
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view.MultiShareSwitcher
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsFragmentComposePage

class ZmShareViewerPage(
    private val pageController: ZmShareViewerPageController,
    private val viewerHost: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsFragmentComposePage(
    controller = pageController,
    host = viewerHost,
    parent = parentPage
) {

    companion object {
        private const val TAG = "ZmShareViewerPage"

        /**
         * 视频条的高度(px)
         */
        private const val LABEL_HEIGHT_DP = 162
    }


    @Composable
    override fun MainPage() {
        super.MainPage()

        // Lifecycle-aware collection pauses updates while the owner is below STARTED.
        val uiState by pageController.videoController.renderUnits.collectAsStateWithLifecycle()

        // The stripe is shown only when there is at least one render unit.
        val shouldShowStroke = uiState.isNotEmpty()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            if (shouldShowStroke) {
                // px转为dp
                val height = with(LocalDensity.current) {

                    // Int.toDp treats the value as pixels; at density 2.0, 162 px becomes 81 dp.
                    LABEL_HEIGHT_DP.toDp()
                }

                // These flows are collected only while the stripe branch is composed.
                val currentPageIndex by pageController.videoController.pageIndex.collectAsStateWithLifecycle()
                val pageCount by pageController.videoController.pageCount.collectAsStateWithLifecycle()
                stripeVideo(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height),
                    streams = uiState,
                    pageIndex = currentPageIndex,
                    pageCount = pageCount,
                    onClickPrevPage = pageController.videoController::onClickPrevPage,
                    onClickNextPage = pageController.videoController::onClickNextPage,
                    onPageCountChanged = pageController.videoController::setPageCount
                )
            }

            MultiShareSwitcher(pageController.uiState.collectAsState().value)

            // Within the Column this takes the height left after the stripe and the switcher.
            FragmentContent(modifier = Modifier.fillMaxSize())
        }
    }

    /**
     * Returns the controller's fragment as is, which may be null.
     */
    override fun createFragment(): Fragment? {
        return pageController.fragment
    }

    override fun getFragmentTag(): String {
        return "ZmPresentModeViewerFragmentTag"
    }

}
