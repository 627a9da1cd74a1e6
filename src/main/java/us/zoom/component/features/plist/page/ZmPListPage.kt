/*
 * Renders the plist page as a Compose column: a header, an optional search bar, and a list panel
 * filling the remaining height. The page collects three state flows from the controller with
 * lifecycle awareness and passes their fields into the UI pieces. User events go back to the
 * controller as bound method references. The page keeps no state of its own beyond the collected
 * values.
 */
package us.zoom.component.features.plist.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.plist.controller.ZmPListPageController
import us.zoom.component.features.plist.data.PListPageBodyUIState
import us.zoom.component.features.plist.data.PListPageHeaderUIState
import us.zoom.component.features.plist.data.PListPageSearchUIState
import us.zoom.component.features.plist.ui.PListHeader
import us.zoom.component.features.plist.ui.PListPanel
import us.zoom.component.features.plist.ui.PListSearchBar

/**
 * The same controller goes to the base page and is also kept here to read flows and route events.
 */
class ZmPListPage(
    private val controller: ZmPListPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmPListPage"
    }

    @Composable
    override fun MainPage() {

        // Runs the base page's composition before this page lays out its own content.
        super.MainPage()

        // Collection follows the host lifecycle, and reading any of these states during
        // composition recomposes this function when that flow emits. The variable named footerFlow
        // holds the controller's searchFlow.
        val groupsFlow = controller.groupsFlow.collectAsStateWithLifecycle()
        val headerFlow = controller.headerFlow.collectAsStateWithLifecycle()
        val footerFlow = controller.searchFlow.collectAsStateWithLifecycle()

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // header
            val headerState = unwrapListState(headerFlow)
            // The header takes its visibility flags and menu data from the header state. Its
            // close, invite, more and menu-dismiss callbacks call the controller directly.
            PListHeader(
                showInvite = headerState.showInvite,
                showMore = headerState.showMore,
                showClose = headerState.showClose,
                moreMenuData = headerState.moreMenuData,
                onClickClose = controller::onClickCloseOnHeader,
                onClickInvite = controller::onClickInviteOnHeader,
                onClickMore = controller::onClickMoreOnHeader,
                onDismissMoreMenu = controller::onDismissMoreActionOnHeader
            )

            // search bar
            val footerState = unwrapFooterState(footerFlow)
            // When showSearchBar is false the bar is left out of composition entirely. The panel
            // below, weighted at 1f, then takes the freed height.
            if (footerState.showSearchBar) {
                PListSearchBar(
                    modifier = Modifier.padding(vertical = 8.dp),
                    text = footerState.searchText,
                    onValueChange = controller::onSearchTextChanged,
                    onClickClear = controller::onClearSearchText
                )
            }

            // list panel
            PListPanel(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                groups = unwrapSearchState(groupsFlow).groupList,
                loadData = controller::showUserMenu,
                onItemClick = controller::onItemClick,
                onDismissMenu = controller::clearItemState
            )
        }
    }

    /**
     * Returns the current value. Because it is called during composition, that read subscribes
     * MainPage to header updates.
     */
    private fun unwrapListState(headerFlow: State<PListPageHeaderUIState>): PListPageHeaderUIState {
        return headerFlow.value
    }

    /**
     * Returns the current search state, with its showSearchBar flag and searchText.
     */
    private fun unwrapFooterState(footerFlow: State<PListPageSearchUIState>): PListPageSearchUIState {
        return footerFlow.value
    }

    /**
     * Returns the body state, whose groupList feeds the panel. The parameter name does not reflect
     * which flow is passed.
     */
    private fun unwrapSearchState(headerFlow: State<PListPageBodyUIState>): PListPageBodyUIState {
        return headerFlow.value
    }

}
