/*
 * Draws one page of a paged gallery as a Compose page. The page index, page count and item list
 * come from three controller flows, collected as lifecycle-aware state. The row puts optional
 * previous and next buttons around a gallery view that fills the remaining width. Button clicks
 * and the gallery view's page count and page size reports all go back to the controller, and the
 * screen changes only when those flows emit new values.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.scene.gallery.controller.GalleryPageController
import us.zoom.component.businessline.meeting.feature.scene.gallery.ui.TurnPageButton
import us.zoom.component.businessline.meeting.feature.scene.gallery.ui.ZmGalleryView
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.videomeetings.R

class ZmGalleryPage(
    private val controller: GalleryPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(
    controller = controller,
    host = host,
    parent = parent,
) {
    companion object {
        private const val TAG = "ZmGalleryPage"
    }

    @Composable
    override fun MainPage() {
        // The base page's content is composed first, so the early exits below never skip it.
        super.MainPage()

        // Each flow is collected only while the lifecycle is at least STARTED, and the last
        // collected value is kept.
        val currentIndex by controller.getPageIndexFlow().collectAsStateWithLifecycle()
        val pageCount by controller.getPageCountFlow().collectAsStateWithLifecycle()
        val items by controller.getItemsFlow().collectAsStateWithLifecycle()

        // A negative index leaves only the base content: no buttons and no gallery view.
        if (currentIndex < 0) return

        // An empty item list also draws nothing, so the gallery view never receives an empty
        // stream list.
        if (items.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The page number is one-based, so index 0 of 3 pages reads "1/3". Both buttons
                // show the same text.
                val indexText = "${currentIndex + 1}/${pageCount}"

                // Turn buttons appear only with two or more pages. On a single page, the gallery
                // shares the row with just the two 4 dp spacers.
                if (pageCount > 1) {
                    // This button is disabled at index 0, so no previous-page click can come from
                    // the first page.
                    TurnPageButton(
                        enabled = currentIndex > 0,
                        nameId = R.string.zm_ax_polling_btn_prev_307501,
                        iconId = R.drawable.icon_gallery_turn_left,
                        pageTxt = indexText,
                        onClick = {
                            controller.onClickPrevPage()
                        },
                    )
                }

                Spacer(modifier = Modifier.width(4f.dp))

                // A weight of 1f gives this view all the width left after the buttons and spacers.
                // Its count callback feeds the controller, which can change pageCount.
                ZmGalleryView(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(weight = 1f),
                    pageIndex = currentIndex,
                    streams = items,
                    onPageCountChanged = {
                        controller.onGalleryPageCountChanged(it)
                    },
                    onPageSizeChanged = {
                        controller.onGalleryPageSizeChanged(it)
                    }
                )

                Spacer(modifier = Modifier.width(4f.dp))

                if (pageCount > 1) {
                    // This button is enabled only below the last index. With 3 pages it is
                    // disabled at index 2.
                    TurnPageButton(
                        enabled = currentIndex < pageCount - 1,
                        nameId = R.string.zm_ax_polling_btn_next_307501,
                        iconId = R.drawable.icon_gallery_turn_right,
                        pageTxt = indexText,
                        onClick = {
                            controller.onClickNextPage()
                        },
                    )
                }
            }
        }
    }
}
