/*
 * Shows a centered popup that cannot be dismissed and that holds a ZmMeetingPopupContentPage,
 * driven by the route in this page's controller state. At construction the content page is
 * registered as the only child page, under CONTENT_ROUTE. While the state's route is non-null,
 * MainPage sizes the popup from the available space and renders the content page inside it. A
 * LaunchedEffect keyed on the route forwards each non-null route to the content controller and
 * clears the content page when the route is null or empty.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.LinkedHashMap
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.layout.common.controller.PopupContentPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupPageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.uinova.compose.BasePopup

class ZmMeetingPopupPage(
    private val controller: ZmMeetingPopupPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmMeetingPopupPage"
        private const val CONTENT_ROUTE = "meeting_popup_content"

    }

    /**
     * The same controller instance is passed to contentPage, so routes pushed through it drive
     * what the content page shows.
     */
    private val contentController: PopupContentPageController =
        ZmMeetingManager.diContainer.getLayoutContainer().popupContentPageCtrl

    private val contentPage = ZmMeetingPopupContentPage(
        contentController,
        host,
        this
    )

    /**
     * A LinkedHashMap keeps insertion order. Here it holds just the one content entry.
     */
    init {
        val pages: MutableMap<String, ZmAbsComposePage> = LinkedHashMap()
        pages[CONTENT_ROUTE] = contentPage
        setChildPages(pages)
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val state by controller.state.collectAsStateWithLifecycle()
        val route = state.route

        if (route != null) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Dividing Dp by Dp gives a plain Float ratio, for example 360 / 800 = 0.45.
                val aspectRatio = maxWidth / maxHeight // 计算当前屏幕的宽高比

                // 根据宽高比调整尺寸和比例
                val (popupWidth, popupHeight) = when {
                    // Example with 360 x 800: the ratio is 0.45, so the popup is 288 wide (360 ×
                    // 0.8) and 384 tall (288 / 3 × 4).
                    aspectRatio <= 0.75f -> {
                        // 宽高比小于或等于 3:4 时（窄屏时）
                        (maxWidth * 0.8f) to (maxWidth * 0.8f / 3f * 4f) // 3:4 的比例
                    }

                    // Example with 600 x 600: the ratio is 1, so the popup is a 480 x 480 square
                    // (600 × 0.8).
                    aspectRatio > 0.75f && aspectRatio < 4f / 3f -> {
                        // 宽高比介于 3:4 和 4:3 之间时
                        val minDimension = minOf(maxWidth, maxHeight) * 0.8f
                        minDimension to minDimension // 1:1 的正方形
                    }

                    else -> {
                        // 宽高比大于或等于 4:3 时（宽屏时）
                        (maxHeight * 0.8f / 3f * 4f) to (maxHeight * 0.8f) // 4:3 的比例
                    }
                }

                // Wide example with 1280 x 720: the ratio is about 1.78, so the popup is 576 tall
                // (720 × 0.8) and 768 wide. Back press and outside clicks are disabled, so the
                // popup goes away only when the route becomes null.
                BasePopup(
                    modifier = Modifier
                        .size(popupWidth, popupHeight)
                        .background(
                            LocalZMPrismColors.current.popupBackgroundColor(),
                            RoundedCornerShape(10.dp)
                        ),
                    properties = PopupProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                    )
                ) {
                    contentPage.MainPage()
                }
            }
        }

        // Keyed on the route, so it runs again on every route change, including a change to null.
        LaunchedEffect(route) {
            if (route != null) {
                // An empty string is non-null. It is forwarded here first and then also clears the
                // content page below.
                contentController.updateRoute(route)
            }
            // A null or empty route resets the content page's state.
            if (route.isNullOrEmpty()) {
                // 路由为空时清理内容页
                contentPage.clear()
            }
        }
    }
}
