/*
 * Draws the active speaker's video, with an optional horizontal strip of pinned videos above it.
 * The controller's flows (page state, speaker render info and the stripe's render units, page
 * index and page count) are collected with lifecycle awareness, so each new value recomposes the
 * page. Strip paging clicks and page-count changes are passed back to the stripe controller. The
 * speaker view's aspect ratio is chosen from the space its parent gives it.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.common.video.stripeVideo
import us.zoom.component.businessline.meeting.feature.scene.speaker.controller.ZmSpeakerPageController
import us.zoom.component.businessline.meeting.feature.scene.speaker.ui.ZmSpeakerView
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * Page that renders the speaker scene from the given controller's state and passes the host and
 * optional parent up to the base page.
 */
class ZmSpeakerPage(
    private val controller: ZmSpeakerPageController,
    private val host: PageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parentPage) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        val uiState = controller.uiState.collectAsStateWithLifecycle()
        val singleSpeakerRenderUnit = controller.renderInfo.collectAsStateWithLifecycle()
        val pinningRenderUnits = controller.stripeController.renderUnits.collectAsStateWithLifecycle()

        // An empty pinned list hides the strip even when the state flag asks for it, so the strip
        // never shows with nothing in it.
        val showStripeVideo = uiState.value.showStripeVideo
                && pinningRenderUnits.value.isNotEmpty()

        val density = LocalDensity.current

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // STRIP_HEIGHT is in pixels and is turned into dp with the current density, so 162
                // px at density 2.0 gives 81 dp. Returning from the let skips only the strip, and
                // the speaker view below still draws.
                with(density) { STRIP_HEIGHT.toDp() }.let {  stripHeightDp ->
                    if (!showStripeVideo) return@let

                    // Page index and count are collected only while the strip is shown.
                    val currentPage = controller.stripeController.pageIndex.collectAsStateWithLifecycle()
                    val pageCount = controller.stripeController.pageCount.collectAsStateWithLifecycle()

                    stripeVideo(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(stripHeightDp),
                        streams = pinningRenderUnits.value,
                        pageIndex = currentPage.value,
                        pageCount = pageCount.value,
                        onClickPrevPage = controller.stripeController::onClickPrevPage,
                        onClickNextPage = controller.stripeController::onClickNextPage,
                        onPageCountChanged = controller.stripeController::setPageCount
                    )
                }

                // When there is no render info, the Column's content stops here, so the strip can
                // still appear without a speaker view.
                val renderUnit = singleSpeakerRenderUnit.value ?: return@Column

                BoxWithConstraints {
                    val data = uiState.value
                    // Portrait ratio only when auto aspect ratio is on and the space is taller than wide
                    val aspectRatio = when {
                        // The comparison is strict. A 360×640 dp space gives portrait, while a
                        // 500×500 dp space falls to landscape.
                        data.autoAspectRatio
                            && maxWidth < maxHeight -> ASPECT_RATIO_PORTRAIT
                        else -> ASPECT_RATIO_LANDSCAPE
                    }

                    ZmSpeakerView(
                        modifier = Modifier
                            .aspectRatio(aspectRatio),
                        id = renderUnit
                    )
                }
            }
        }
    }

    companion object {
        @Suppress("unused")
        private const val TAG = "ZmSpeakerPage"

        /**
         * Raw pixel height, turned into dp at draw time.
         */
        private const val STRIP_HEIGHT = 162

        /**
         * Ratios are width divided by height, as the aspectRatio modifier expects, so landscape is
         * about 1.78 and portrait about 0.56.
         */
        private const val ASPECT_RATIO_LANDSCAPE = 16f / 9f
        private const val ASPECT_RATIO_PORTRAIT = 9f / 16f

    }
}
