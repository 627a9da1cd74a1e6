/*
 * Builds a phone meeting screen from three child pages (root, control and tip) and arranges them
 * according to the current screen fold mode. At construction it takes each child's controller from
 * the meeting manager's layout container and stores the children in a map keyed by route strings.
 * On each composition, MainPage reads the fold mode and picks one of three layouts, which look up
 * the children by those same keys. Tabletop stacks two equal halves vertically, Book places them
 * side by side, and any other mode draws the three pages in turn with no container of their own.
 */
package us.zoom.component.businessline.meeting.layout.phone.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingControlPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingControlPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.businessline.meeting.layout.phone.controller.PhoneLayoutController
import us.zoom.component.businessline.meeting.layout.phone.controller.PhoneRootPageController
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.PageHost

/**
 * Phone layout that arranges the root, control and tip pages according to the screen fold mode.
 */
class ZmPhoneLayout(
    private val controller: PhoneLayoutController,
    private val host: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage) {
    companion object {
        private const val TAG = "ZmPhoneLayout"

        /**
         * route definitions
         */
        private const val ROOT_ROUTE = "root_route"
        /**
         * The route constants are private, so other code uses these getters to name a child page.
         * The same strings are the keys of the map built in init.
         */
        fun getRootRoute() = ROOT_ROUTE
        private const val CTRL_ROUTE = "ctrl_route"
        fun getCtrlRoute() = CTRL_ROUTE
        private const val TIP_ROUTE = "tip_route"
        fun getTipRoute() = TIP_ROUTE
    }

    init {
        val readinessController: PhoneRootPageController =
            ZmMeetingManager.diContainer.getLayoutContainer().phoneRootPageCtrl
        val controlPageController: ZmMeetingControlPageController =
            ZmMeetingManager.diContainer.getLayoutContainer().controlPageCtrl
        val tipController: ZmMeetingTipPageController =
            ZmMeetingManager.diContainer.getLayoutContainer().tipPageCtrl
        // The keys put here must match the ones read in the layout functions. A missing key makes
        // the lookup null, and that page is silently not drawn.
        setChildPages(mutableMapOf<String, ZmAbsComposePage>().apply {
            put(
                ROOT_ROUTE,
                ZmPhoneRootPage(
                    readinessController,
                    host,
                    this@ZmPhoneLayout
                )
            )
            put(
                CTRL_ROUTE,
                ZmMeetingControlPage(
                    controlPageController,
                    host,
                    this@ZmPhoneLayout
                )
            )
            put(
                TIP_ROUTE,
                ZmMeetingTipPage(
                    tipController,
                    host,
                    this@ZmPhoneLayout
                )
            )
        })
    }

    /**
     * Splits the screen into top and bottom. The upper half holds the root page with the tip page
     * over it, and the lower half holds the control page.
     */
    @Composable
    private fun LayoutForTabletopMode() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both halves use weight(1f), so they split the height left after the 10dp spacer
            // equally. For example, 810dp in total gives 400dp to each half.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                getChildPages()?.get(ROOT_ROUTE)?.MainPage()
                // A Box draws later children above earlier ones, so the tip page overlays the root
                // page here. Swapping these two lines would put the root page over the tip.
                getChildPages()?.get(TIP_ROUTE)?.MainPage()
            }
            Spacer(Modifier.height(10.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                getChildPages()?.get(CTRL_ROUTE)?.MainPage()
            }
        }
    }

    /**
     * The tabletop arrangement turned sideways. Root and tip share the left half, and control
     * takes the right half, with equal widths after the 10dp gap.
     */
    @Composable
    private fun LayoutForBookMode() {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                getChildPages()?.get(ROOT_ROUTE)?.MainPage()
                getChildPages()?.get(TIP_ROUTE)?.MainPage()
            }
            Spacer(Modifier.width(10.dp))
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                getChildPages()?.get(CTRL_ROUTE)?.MainPage()
            }
        }
    }

    @Composable
    private fun LayoutForFlatMode() {
        // No container is added here, so the placement of the three pages depends on the layout
        // that calls MainPage. They are emitted in root, control, tip order.
        getChildPages()?.get(ROOT_ROUTE)?.MainPage()

        getChildPages()?.get(CTRL_ROUTE)?.MainPage()

        getChildPages()?.get(TIP_ROUTE)?.MainPage()
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // Only Tabletop and Book get a split layout. Any other fold-mode value falls through to
        // the flat layout.
        when (getScreenFoldModeState().value) {
            ScreenFoldMode.Tabletop -> LayoutForTabletopMode()
            ScreenFoldMode.Book -> LayoutForBookMode()
            else -> LayoutForFlatMode()
        }
    }
}
