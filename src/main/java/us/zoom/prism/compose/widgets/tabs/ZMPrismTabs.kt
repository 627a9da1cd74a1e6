/*
 * Builds tab bars from a list of label strings on Material3 tab rows, in three layouts: fixed,
 * scrollable, and scrollable but only as wide as its tabs. All three use the same label text, a 2
 * dp indicator and a 1 dp divider, with colors taken from the TabStyle. Taps are only reported
 * through onClickTab with the tab's index. The caller owns selectedTabIndex and must pass the new
 * value back for the selection to move.
 */
package us.zoom.prism.compose.widgets.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

/**
 * TabRow gives each tab an equal share of the row's width, so long labels are squeezed rather than
 * scrolled.
 */
@Composable
fun ZMFixedTabs(
    modifier: Modifier = Modifier,
    variation: TabStyle = TabStyle.CloudContactMatch,
    selectedTabIndex: Int,
    tabs: List<String>,
    onClickTab: (Int) -> Unit
) {
    // Transparent container and content colors let the parent's background show through. Label
    // color comes from each Tab's selected or unselected color, because the label text uses
    // Color.Unspecified and so takes the local content color.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        indicator = { tabPositions: List<TabPosition> ->
            ZMTabIndicator(selectedTabIndex, tabPositions, variation)
        },
        divider = {
            ZMTabDivider(variation)
        },
    ) {
        // Selection is decided by comparing index numbers, so duplicate labels still work, and an
        // index outside the list selects no tab.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onClickTab(index) },
                selectedContentColor = variation.selectedColor(),
                unselectedContentColor = variation.unselectedColor(),
                content = { ZMScrollableTabText(tab) }
            )
        }
    }
}

/**
 * Scrollable variant that fills the width it is given and scrolls once the tabs are wider than
 * that.
 */
@Composable
fun ZMScrollableTabs(
    modifier: Modifier = Modifier,
    variation: TabStyle = TabStyle.CloudContactMatch,
    selectedTabIndex: Int,
    tabs: List<String>,
    onClickTab: (Int) -> Unit
) {
    // The 52 dp start padding is applied after the caller's modifier, so the row always begins 52
    // dp in. edgePadding 0 removes the row's own leading inset.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.padding(start=52.dp),
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        edgePadding = 0.dp,
        indicator = { tabPositions: List<TabPosition> ->
            ZMTabIndicator(selectedTabIndex, tabPositions, variation)
        },
        divider = {
            ZMTabDivider(variation)
        },
    ) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onClickTab(index) },
                selectedContentColor = variation.selectedColor(),
                unselectedContentColor = variation.unselectedColor(),
                content = { ZMScrollableTabText(tab) }
            )
        }
    }
}

/**
 * Scrollable variant that measures its labels first, so the bar can be narrower than its slot and
 * be placed by contentAlignment.
 */
@Composable
fun ZMAlignedScrollableTabs(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    variation: TabStyle = TabStyle.CloudContactMatch,
    selectedTabIndex: Int,
    tabs: List<String>,
    onClickTab: (Int) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = contentAlignment
    ) {
        // Each label is composed once as a measure-only child, then the row comes last. The
        // measure block depends on this order, since it treats last() as the row and every other
        // child as a label.
        Layout(
            content = {
                tabs.forEach { tab ->
                    ZMScrollableTabText(tab)
                }

                ScrollableTabRow(
                    selectedTabIndex = selectedTabIndex,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = Color.Transparent,
                    contentColor = Color.Transparent,
                    edgePadding = 0.dp,
                    indicator = { tabPositions: List<TabPosition> ->
                        ZMTabIndicator(selectedTabIndex, tabPositions, variation)
                    },
                    divider = {
                        ZMTabDivider(variation)
                    },
                ) {
                    tabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = index == selectedTabIndex,
                            onClick = { onClickTab(index) },
                            selectedContentColor = variation.selectedColor(),
                            unselectedContentColor = variation.unselectedColor(),
                            content = { ZMScrollableTabText(tab) }
                        )
                    }
                }
            }
        ) { measurables, constraints ->
            // The tab texts only give the width; the tab row is the only child placed. Each text
            // counts at least the row's minimum tab width, since the row widens a narrower tab to it.
            val tabsWidth = measurables.dropLast(1).sumOf {
                it.maxIntrinsicWidth(constraints.maxHeight).coerceAtLeast(TabRowDefaults.ScrollableTabRowMinTabWidth.roundToPx())
            }
            // Example with a 90 px minimum: texts 60, 70 and 120 px wide give 300. In a 400 px slot
            // the row is 300 wide; in a 200 px slot it is capped at 200 and scrolls. minWidth 0 lets the row shrink
            // below the incoming minimum. An empty tab list gives a width of 0.
            val tabRow = measurables.last().measure(
                constraints.copy(minWidth = 0, maxWidth = tabsWidth.coerceAtMost(constraints.maxWidth))
            )
            // The layout takes the row's own size, so a row of 300 px inside a 400 px Box is
            // aligned by contentAlignment. placeRelative mirrors the position in right-to-left
            // layouts.
            layout(tabRow.width, tabRow.height) {
                tabRow.placeRelative(0, 0)
            }
        }
    }
}

//region private
@Composable
private fun ZMScrollableTabText(text: String) {
    // With 14 dp of padding above and below and a 20 sp line height, a single-line tab is 48 dp
    // tall at default font scale.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
        color = Color.Unspecified,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    )
}

@Composable
private fun ZMTabIndicator(selectedTabIndex: Int, tabPositions: List<TabPosition>, variation: TabStyle) {
    // An index at or past the end, such as any index with an empty tab list, draws no indicator
    // instead of reading past tabPositions.
    if (selectedTabIndex < tabPositions.size) {
        TabRowDefaults.Indicator(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]) },
            height = 2.dp, color = variation.indicatorColor()
        )
    }
}

@Composable
private fun ZMTabDivider(variation: TabStyle) {
    // The divider is drawn across the full row beneath the tabs.
    Divider(thickness = 1.dp, color = variation.dividerColor())
}
//endregion

//region preview
@Preview
@Composable
fun PreviewFixedTabs() {
    // Three tabs with the first one selected, inside the theme with the system flavor.
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor, content = {
        ZMFixedTabs(selectedTabIndex = 0, tabs = listOf("Tab 1", "Tab 2", "Tab 3"), onClickTab = {})
    })

}

@Preview
@Composable
fun PreviewScrollableTabs() {
    // The same three tabs in the scrollable variant, so the 52 dp start padding can be seen.
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor, content = {
        ZMScrollableTabs(selectedTabIndex = 0, tabs = listOf("Tab 1", "Tab 2", "Tab 3"), onClickTab = {})
    })

}

@Preview
@Composable
fun PreviewAlignedScrollableTabs() {
    // The same three tabs in the aligned variant with the default TopStart alignment.
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor, content = {
        ZMAlignedScrollableTabs(selectedTabIndex = 0, tabs = listOf("Tab 1", "Tab 2", "Tab 3"), onClickTab = {})
    })

}

//endregion
