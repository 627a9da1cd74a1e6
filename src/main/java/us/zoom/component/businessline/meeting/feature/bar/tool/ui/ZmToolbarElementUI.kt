/*
 * Renders a meeting toolbar in Jetpack Compose: a start group, a middle group that can shrink, an
 * optional more button and an end group, all drawn on a translucent dark bar. FloatingToolbar
 * turns each ZmToolbarItem into a ToolbarButton. The middle items go through ResizableMiddleItems,
 * a custom Layout that drops trailing buttons that do not fit. It reports the hidden index range
 * to the caller, who can then offer those items elsewhere, for example through the more button's
 * menu. ToolbarButton builds one 64dp tile with icon, label, optional red dot, merged
 * accessibility text and an optional menu.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.business.menu.MenuEntry
import us.zoom.component.businessline.meeting.business.menu.ZmMenuItem
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.videomeetings.R

/**
 * Fixes the icon image inside each ToolbarButton to a 24dp square, whatever the drawable's own
 * size.
 */
private val iconSize = 24.dp

/**
 * A 2dp wide, 48dp tall rounded bar between groups; with its 8dp and 6dp padding it takes 16dp of
 * row width.
 */
@Composable
private fun VerticalDivider() {
    Box(
        modifier = Modifier
            .padding(start = 8.dp, end = 6.dp)
            .width(2.dp)
            .height(48.dp)
            .background(color = Color(0xB2474750), shape = RoundedCornerShape(4.dp))
    )
}

/**
 * The groups are laid out in a Row. Unweighted children are measured first, so the start and end
 * groups always keep their full width. The weighted middle row gets what is left. When fullWidth
 * is false the bar wraps its content, gets rounded corners and has 8dp horizontal padding.
 */
@Composable
fun FloatingToolbar(
    modifier: Modifier = Modifier, fullWidth: Boolean = true, itemsStart: List<ZmToolbarItem>? = null, itemsMiddle: List<ZmToolbarItem>? = null,
    itemsEnd: List<ZmToolbarItem>? = null, itemMore: ZmToolbarItem? = null, onMiddleInvisibleRangeChanged: ((Int, Int) -> Unit)
) {
    // A null list and an empty list both count as absent, so neither one produces a divider.
    val showStart = itemsStart?.isNotEmpty() == true
    val showMiddle = itemsMiddle?.isNotEmpty() == true
    val showEnd = itemsEnd?.isNotEmpty() == true
    Row(
        modifier = modifier
            .background(
                color = Color(0xBF000000),
                shape = if (fullWidth) RectangleShape else RoundedCornerShape(20.dp)
            )
            .padding(horizontal = if (fullWidth) 0.dp else 8.dp)
            .then(
                if (fullWidth) {
                    Modifier.fillMaxWidth()
                } else {
                    Modifier.wrapContentWidth()
                }
            ),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            itemsStart?.forEach {
                ToolbarButton(
                    iconId = it.getIconResId(),
                    nameId = it.getNameResId(),
                    showRedDot = it.getShowRedDotState(),
                    enabled = it.isEnabledState(),
                    extraAccText = it.getAccessibilityText(),
                    onClick = it.getOnClickAction(),
                    menu = it.getMenuItem()
                )
            }
            // The divider is drawn only when both the start group and the middle group have items,
            // so a missing group leaves no stray separator.
            if (showStart && showMiddle) VerticalDivider()
        }
        // With fill equal to fullWidth, a full-width bar stretches this row over all remaining
        // space and centers its contents there. A wrapped bar lets the row take only the width its
        // children need, up to the remainder.
        Row(
            modifier = Modifier.weight(1f, fill = fullWidth),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner weight with fill = false makes the Row measure itemMore first. The middle
            // items are then offered only the leftover width, so the more button is never the one
            // pushed out.
            ResizableMiddleItems(
                modifier = Modifier.weight(1f, fill = false),
                items = itemsMiddle,
                onInvisibleRangeChanged = onMiddleInvisibleRangeChanged
            )
            itemMore?.let {
                ToolbarButton(
                    iconId = it.getIconResId(),
                    nameId = it.getNameResId(),
                    showRedDot = it.getShowRedDotState(),
                    enabled = it.isEnabledState(),
                    extraAccText = it.getAccessibilityText(),
                    onClick = it.getOnClickAction(),
                    menu = it.getMenuItem()
                )
            }
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The divider sits before the end group and needs the middle list to be non-empty. A
            // toolbar with only start and end items therefore shows no divider at all.
            if (showMiddle && showEnd) {
                VerticalDivider()
            }
            itemsEnd?.forEach {
                ToolbarButton(
                    iconId = it.getIconResId(),
                    nameId = it.getNameResId(),
                    showRedDot = it.getShowRedDotState(),
                    enabled = it.isEnabledState(),
                    extraAccText = it.getAccessibilityText(),
                    onClick = it.getOnClickAction(),
                    menu = it.getMenuItem()
                )
            }
        }
    }
}

@Composable
@Preview
fun PreviewToolbarButton() {
    // Wraps the preview in the dark theme, because ToolbarButton reads its label color from
    // ZMPrismColors.
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        ToolbarButton(R.drawable.zm_ic_btn_toolbar_mic_on_new, R.string.zm_sr_mic_on_821652, false, true, null, {}, null)
    }
}

/**
 * Measures every middle button, keeps the longest prefix that fits the incoming max width, and
 * hides the rest. The three remembered states hold the last reported range and item count. Because
 * of them, onInvisibleRangeChanged fires only when one of those values changes, not on every
 * measure pass. All start at -1, so the first measure pass always reports.
 */
@Composable
private fun ResizableMiddleItems(modifier: Modifier = Modifier, items: List<ZmToolbarItem>? = null, onInvisibleRangeChanged: (Int, Int) -> Unit) {
    val invisibleStart = remember {
        mutableStateOf(-1)
    }
    val invisibleEnd = remember {
        mutableStateOf(-1)
    }
    val itemsCount = remember {
        mutableStateOf(-1)
    }

    // Each item is emitted as a child so that it can be measured. Only the children kept after the
    // width check are placed; the others are measured but never drawn.
    Layout(content = {
        items?.forEach {
            ToolbarButton(
                it.getIconResId(),
                it.getNameResId(),
                it.getShowRedDotState(),
                it.isEnabledState(),
                it.getAccessibilityText(),
                it.getOnClickAction(),
                menu = it.getMenuItem()
            )
        }
    }, modifier = modifier) { measurables, constraints ->
        val sizes = measurables.map {
            // Every child receives the full incoming constraints. A child is not limited to the
            // width left over by the ones before it, and the fit check happens afterwards on the
            // summed widths.
            val placeable = it.measure(constraints)
            placeable
        }.toMutableList()

        // The height is taken from all measured children before any are dropped, so hiding items
        // never changes the bar's height.
        val height = sizes.maxOfOrNull { it.height } ?: 0
        var width = sizes.sumOf { it.width }
        // Drop trailing items until the remaining ones fit into the available width
        while (width > constraints.maxWidth && !sizes.isEmpty()) {
            sizes.removeAt(sizes.lastIndex)
            width = sizes.sumOf { it.width }
        }
        // Hidden items are always a suffix. For example, with 5 buttons of 160px and a max width
        // of 500px, the widths go 800, 640, 480, so 3 buttons stay. The reported range is then
        // start 3 and end 5, where the end is exclusive and equal to the item count.
        val invisibleCount = measurables.size - sizes.size
        // When nothing is hidden, including for a null or empty list, the range is reported as -1
        // to -1.
        val (invisibleStartIndex, invisibleEndIndex) = if (invisibleCount > 0) {
            val invisibleEndIndex = measurables.size
            val invisibleStartIndex = (invisibleEndIndex - invisibleCount).let { if (it < 0) -1 else it }
            invisibleStartIndex to invisibleEndIndex
        } else {
            -1 to -1
        }
        // The item count is also compared, so the callback fires again when the list length
        // changes even if the numeric range stays the same. The states are written during the
        // measure phase, before layout.
        if (invisibleStartIndex != invisibleStart.value || invisibleEndIndex != invisibleEnd.value || itemsCount.value != measurables.size) {
            onInvisibleRangeChanged(invisibleStartIndex, invisibleEndIndex)
            invisibleStart.value = invisibleStartIndex
            invisibleEnd.value = invisibleEndIndex
            itemsCount.value = measurables.size
        }
        // The layout is as wide as the kept buttons only, which lets the weight(fill = false)
        // parent shrink around them.
        layout(width, height) {
            var position = 0
            // Buttons are packed edge to edge from position 0. placeRelative mirrors their
            // placement in right-to-left layouts.
            sizes.forEach { placeable ->
                placeable.placeRelative(position, 0)
                position += placeable.width
            }
        }
    }
}

@Composable
internal fun ToolbarButton(iconId: Int, nameId: Int, showRedDot: Boolean = false, enabled: Boolean = true, extraAccText: String? = null, onClick: () -> Unit, menu: MenuEntry? = null) {
    val disabledDesc = stringResource(id = R.string.zm_accessbility_btn_disabled_453189)

    val name = stringResource(nameId)
    val localStringResource = name
    // The accessibility text is the localized button template filled with the label. For example,
    // an extraAccText of "3 unread" is appended after a comma and a space.
    val accTxt = java.lang.StringBuilder(stringResource(R.string.zm_accessibility_button_99142, localStringResource))
    if (extraAccText != null) accTxt.append(", $extraAccText")

    val modifier2 = Modifier
        .size(64.dp)
        .alpha(if (enabled) 1f else 0.38f)
        .semantics(mergeDescendants = true) {
            stateDescription = if (enabled) "" else disabledDesc
            contentDescription = accTxt.toString()
        }.let {
            if (enabled) {
                it.clickable(onClick = onClick)
            } else {
                it
            }
        }

    Box(modifier = modifier2, contentAlignment = Alignment.TopStart) {
        // The red dot is a 6dp circle placed in the top-end corner and inset by 8dp.
        if (showRedDot) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .size(6.dp)
                    .background(Color(0xFFE8173D), shape = CircleShape)
                    .align(Alignment.TopEnd)
            )
        }
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The empty content description, together with the cleared semantics on the label
            // below, keeps the icon and the name from being read again after the merged
            // description.
            Image(
                painter = painterResource(id = iconId),
                contentDescription = "",
                modifier = Modifier.size(iconSize),
                contentScale = ContentScale.FillBounds
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = name,
                modifier = Modifier.clearAndSetSemantics { },
                color = ZMPrismColors.getColors().l2(),
                fontSize = 10.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )
        }
        // When a menu is present, its MainPage content is drawn last inside the tile's Box.
        menu?.MainPage()
    }
}

@Composable
@Preview
fun PreviewToolbar() {
    // Fills every slot of FloatingToolbar, including an item with a menu, a disabled item and
    // items with a red dot. The trailing lambda ignores the reported hidden range.
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        FloatingToolbar(
            fullWidth = true,
            itemsStart = listOf(
                ZmToolbarItem(
                    iconId = R.drawable.zm_ic_btn_toolbar_leave_new, nameId = R.string.zm_btn_leave_695143, onClick = {}
                )
            ),
            itemsMiddle = listOf(
                ZmToolbarItem(
                    iconId = R.drawable.zm_ic_btn_toolbar_mic_on_new,
                    nameId = R.string.zm_sr_mic_on_821652,
                    onClick = {},
                    enabled = false,
                ),
                ZmToolbarItem(
                    iconId = R.drawable.zm_ic_btn_toolbar_mic_on_new,
                    nameId = R.string.zm_sr_mic_on_821652,
                    onClick = {},
                    enabled = true,
                    showRedDot = true
                ),
                ZmToolbarItem(
                    iconId = R.drawable.zm_ic_btn_toolbar_mic_on_new,
                    nameId = R.string.zm_sr_mic_on_821652,
                    onClick = {},
                    showRedDot = true
                ),
                ZmToolbarItem(
                    iconId = R.drawable.zm_ic_btn_toolbar_mic_on_new,
                    nameId = R.string.zm_sr_mic_on_821652,
                    menu = MenuEntry(
                        menu = listOf(
                            ZmMenuItem(R.string.zm_mi_leave_meeting_dm_671857, {}),
                            ZmMenuItem(R.string.zm_mi_suspend_participant_activities_116442, {})
                        ),
                        content = { ctx ->
                            ctx.Button(message = R.string.zm_mi_leave_842193)
                        },
                        onClose = {},
                        onShow = {},
                    )
                )
            ),
            itemsEnd = listOf(
                ZmToolbarItem(
                    iconId = R.drawable.zm_ic_btn_toolbar_leave_new, nameId = R.string.zm_btn_leave_695143, onClick = {}
                )
            ),
            itemMore = ZmToolbarItem(
                iconId = R.drawable.zm_ic_btn_toolbar_mic_on_new,
                nameId = R.string.zm_btn_more_845828,
                menu = MenuEntry(
                    menu = listOf(
                        ZmMenuItem(R.string.zm_mi_leave_meeting_dm_671857, {}),
                        ZmMenuItem(R.string.zm_mi_suspend_participant_activities_116442, {})
                    ),
                    content = { ctx ->
                        ctx.Button(message = R.string.zm_mi_leave_842193)
                    },
                    onClose = {},
                    onShow = {},
                )
            )
        ) { _, _ -> }
    }
}
