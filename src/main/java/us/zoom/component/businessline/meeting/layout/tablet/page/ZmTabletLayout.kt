/*
 * Lays out a tablet meeting screen as a horizontal row: a main area that takes the remaining
 * width, and an optional side page whose width the user can change by dragging. The constructor
 * builds four child pages keyed by route strings and registers them with setChildPages. MainPage
 * later looks these pages up by the same keys. The side page is shown only while the layout
 * controller's state holds a non-empty rightSidePageRoute. That same route is forwarded to the
 * side page controller each time it changes.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingControlPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.businessline.meeting.layout.common.ui.VerticalTouchBar
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletLayoutController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRightSidePageController
import us.zoom.component.businessline.meeting.layout.tablet.ui.TabletLayoutState
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

class ZmTabletLayout(
    private val layoutController: ZmTabletLayoutController,
    private val composeHost: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(layoutController, composeHost, parentPage) {

    /**
     * Assigned in init before the child page map is built. It is shared by the side child page and
     * by the LaunchedEffect that navigates it.
     */
    private val rightSideController: ZmTabletRightSidePageController

    companion object {
        private const val TAG = "ZmTabletLayout"

        private const val ROOT_ROUTE = "root_route"
        private const val RIGHT_SIDE_ROUTE = "right_side_route"
        private const val CTRL_ROUTE = "ctrl_route"
        private const val TIP_ROUTE = "tip_route"

        /**
         * The route getters expose the private keys used in the child page map, so other code can
         * name the same pages.
         */
        fun getRootRoute(): String {
            return ROOT_ROUTE
        }

        fun getRightSideRoute(): String {
            return RIGHT_SIDE_ROUTE
        }

        fun getCtrlRoute(): String {
            return CTRL_ROUTE
        }

        fun getTipRoute(): String {
            return TIP_ROUTE
        }
    }

    init {
        // This must run before the map below, because the side page is constructed with this
        // controller.
        rightSideController = ZmMeetingManager.diContainer.getLayoutContainer().rightSidePageCtrl
        val map = mapOf(
            ROOT_ROUTE to ZmTabletRootPage(
                ZmMeetingManager.diContainer.getLayoutContainer().tabletRootPageCtrl,
                composeHost,
                this
            ),
            RIGHT_SIDE_ROUTE to ZmTabletRightSidePage(
                rightSideController,
                composeHost,
                this
            ),
            CTRL_ROUTE to ZmMeetingControlPage(
                ZmMeetingManager.diContainer.getLayoutContainer().controlPageCtrl,
                composeHost,
                this
            ),
            TIP_ROUTE to ZmMeetingTipPage(
                ZmMeetingManager.diContainer.getLayoutContainer().tipPageCtrl,
                composeHost,
                this
            )
        )
        // Each child receives this layout as its parent. The keys set here must match the lookups
        // in MainPage, or get returns null and that page is silently skipped.
        setChildPages(map)
    }

    /**
     * Reading value during composition subscribes MainPage to the state, so it recomposes whenever
     * the state changes.
     */
    private fun getUiState(state: State<TabletLayoutState>): TabletLayoutState {
        return state.value
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // Collection follows the lifecycle, so state updates are applied while the lifecycle is
        // active.
        val uiState = layoutController.state.collectAsStateWithLifecycle()
        val openRight = getUiState(uiState).rightSidePageRoute
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Box stacks children in call order, so the tip page draws above the control page,
            // which draws above the root page.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                getChildPages()?.get(ROOT_ROUTE)?.MainPage()
                getChildPages()?.get(CTRL_ROUTE)?.MainPage()
                getChildPages()?.get(TIP_ROUTE)?.MainPage()
            }
            // An empty route hides the side area completely, and the main Box then takes the full
            // width.
            if (openRight.isNotEmpty()) {
                BoxWithConstraints {
                    val density = LocalDensity.current
                    // Every value remembered with maxWidth as the key is recomputed when the
                    // available width changes, which also resets any drag offset to zero.
                    val rightDragOffsetPx = remember(maxWidth) { mutableStateOf(0f) }
                    val leftMaxDp = remember(maxWidth) { maxWidth / 3 * 2 }
                    val leftMinDp = remember(maxWidth) { maxWidth / 5 }
                    val preferredRightSide = remember(maxWidth) { 300.dp }
                    // The starting side width is 300dp, clamped to the range from one fifth to two
                    // thirds of maxWidth. Example: with a maxWidth of 900dp, the range is 180 to
                    // 600dp, so the start width is 300dp.
                    val fixedMaxDp = remember(maxWidth) { max(min(preferredRightSide, leftMaxDp), leftMinDp) }
                    // These pixel limits bound the drag offset. Because width is fixedMaxDp minus
                    // the offset, the width stays between leftMinDp and leftMaxDp. For 900dp, the
                    // offset runs from -300dp to 120dp.
                    val fixedMaxWidthPx = remember(maxWidth) { with(density) { (fixedMaxDp - leftMinDp).toPx() } }
                    val fixedMinWidthPx = remember(maxWidth) { with(density) { (fixedMaxDp - leftMaxDp).toPx() } }
                    // A positive offset, from dragging right, narrows the side page. For example,
                    // dragging 50dp right from the start gives a width of 250dp.
                    val viewWidthDp = fixedMaxDp - with(density) { rightDragOffsetPx.value.toDp() }
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        VerticalTouchBar(
                            modifier = Modifier
                                .padding(4.dp)
                                .align(Alignment.CenterVertically)
                                .draggable(
                                    state = rememberDraggableState { delta ->
                                        // Keep the side page width between leftMinDp and leftMaxDp
                                        rightDragOffsetPx.value += delta
                                        // Clamping after each delta keeps the offset within bounds
                                        // even for large, fast drags.
                                        if (rightDragOffsetPx.value > fixedMaxWidthPx) {
                                            rightDragOffsetPx.value = fixedMaxWidthPx
                                        }
                                        if (rightDragOffsetPx.value < fixedMinWidthPx) {
                                            rightDragOffsetPx.value = fixedMinWidthPx
                                        }
                                    },
                                    orientation = Orientation.Horizontal
                                )
                        )
                        // The side page is drawn in this Box at the width derived from the drag
                        // offset.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(viewWidthDp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            getChildPages()?.get(getRightSideRoute())?.MainPage()
                        }
                    }
                }
            }
        }
        // The effect reruns on every change of route, including a change to empty. It runs after
        // composition, so the side page may first draw with its previous route.
        LaunchedEffect(openRight) {
            rightSideController.navigateTo(openRight)
        }
    }
}
