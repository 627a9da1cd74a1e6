/*
 * Renders a share-source switcher: a rounded label for the currently selected sender and a
 * dropdown menu listing every share source. MultiShareSwitcher reads everything from
 * MultiShareChooserUiState and hands its callbacks straight down, so label taps, menu dismissal
 * and item selection are all resolved by whoever owns that state; nothing here holds state of its
 * own. The label and the menu map each SenderName variant to a string resource in the same way, so
 * both show the same wording for a source. The preview draws both private pieces at once with
 * fixed sample data.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.MultiShareChooserUiState
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.SenderName
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.uinova.compose.ZmBaseAvatar
import us.zoom.videomeetings.R

/**
 * Whether the menu appears depends only on uiState.showMenu, so onLabelClick has to set that flag
 * for a tap to open the menu, and onLabelDismissRequest has to clear it.
 */
@Composable
fun MultiShareSwitcher(
    uiState: MultiShareChooserUiState
) {
    Box {
        val selectedSenderName = uiState.selectedSenderName
        // With no selected sender the label is left out, but the menu can still appear if showMenu
        // is true.
        if (selectedSenderName != null) {
            MultiShareSwitchLabel(
                name = selectedSenderName,
                shareSourceConut = uiState.shareSourceCount,
                onClick = uiState.onLabelClick
            )
        }
        if (uiState.showMenu) {
            // The last argument is positional: onShareSourceClick receives the tapped row's index
            // in shareSourceSenderNameList, and selectedShareSourceIndex picks the row that gets
            // the tick.
            MultiShareChooseMenu(
                uiState.shareSourceSenderNameList,
                uiState.selectedShareSourceIndex,
                onDismissRequest = uiState.onLabelDismissRequest,
                uiState.onShareSourceClick
            )
        }
    }
}

/**
 * Both the tap handler and the down chevron depend on shareSourceConut; with a count of 3 the
 * label shows the arrow and accepts taps, while with 1 or 0 it shows neither.
 */
@Composable
private fun MultiShareSwitchLabel(
    name: SenderName,
    shareSourceConut: Int,
    onClick: () -> Unit,
) {
    // The label only switches sources when there is more than one to choose from
    val clickModifier = if (shareSourceConut > 1) Modifier.clickable { onClick() } else Modifier
    // Padding is applied before the click modifier, so the bottom padding sits outside the
    // tappable area.
    Box(modifier = Modifier.padding(bottom = ShareViewDimens.paddingSmall).then(clickModifier)) {
        Row(
            modifier = Modifier
                .background(
                    color = colorResource(ShareViewDimens.colorBorder),
                    shape = RoundedCornerShape(ShareViewDimens.paddingXSmall)
                )
                .clip(RoundedCornerShape(ShareViewDimens.paddingXSmall))
                .padding(vertical = ShareViewDimens.spacingXSmall, horizontal = ShareViewDimens.spacingMedium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No image data is passed, so the avatar has only the sender's name to draw from.
            ZmBaseAvatar(
                modifier = Modifier
                    .size(ShareViewDimens.iconSize)
                    .clip(RoundedCornerShape(ShareViewDimens.paddingXSmall)),
                fontSize = ShareViewDimens.labelFontSize,
                data = null,
                name = name.name
            )

            Spacer(Modifier.width(ShareViewDimens.paddingSmallItem))

            // This when is an expression, so it must cover every SenderName subtype; a new subtype
            // stops compilation here and in the menu until it is mapped.
            val resId = when (name) {
                is SenderName.Normal -> R.string.zm_content_choose_multi_share_action_sheet_315033
                is SenderName.WhiteBoard -> R.string.zm_content_choose_multi_share_action_sheet_for_white_board_695133
                is SenderName.Doc -> R.string.zm_content_choose_multi_share_action_sheet_for_zoom_docs_740757
            }

            // The sender name is the single format argument of the chosen resource, and long names
            // are cut to one ellipsized line.
            Text(
                text = stringResource(resId, name.name),
                color = Color.White,
                fontSize = ShareViewDimens.labelLargeFontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(Modifier.width(ShareViewDimens.spacingSmall))

            if (shareSourceConut > 1) {
                val downIcon = ImageVector.vectorResource(R.drawable.zm_ic_down)
                // Color.Unspecified keeps the drawable's own colours rather than tinting it.
                Icon(
                    imageVector = downIcon,
                    contentDescription = null,
                    modifier = Modifier.size(ShareViewDimens.itemSpacing),
                    tint = Color.Unspecified
                )
            }

        }
    }
}

/**
 * The menu is always passed expanded = true; it is hidden only when the caller stops composing it,
 * so closing must go through onDismissRequest changing the caller's state.
 */
@Composable
private fun MultiShareChooseMenu(
    itemScreenNameList: List<SenderName>,
    selectedItemIndex: Int,
    onDismissRequest: () -> Unit,
    onItemClick: (Int) -> Unit
) {
    ZMMenu(
        modifier = Modifier
            .width(ShareViewDimens.panelWidth)
            .background(ShareViewDimens.colorBackground),
        onDismissRequest = onDismissRequest,
        expanded = true,
        content = {
            itemScreenNameList.forEachIndexed { index, item ->
                val resId = when (item) {
                    is SenderName.Normal -> R.string.zm_content_choose_multi_share_action_sheet_315033
                    is SenderName.WhiteBoard -> R.string.zm_content_choose_multi_share_action_sheet_for_white_board_695133
                    is SenderName.Doc -> R.string.zm_content_choose_multi_share_action_sheet_for_zoom_docs_740757
                }

                ZMMenuItem(
                    text = stringResource(resId, item.name),
                    onClick = { onItemClick(index) },
                    leadingIcon = {
                        ZmBaseAvatar(
                            modifier = Modifier
                                .size(ShareViewDimens.iconSizeLarge)
                                .clip(RoundedCornerShape(ShareViewDimens.paddingNarrow)),
                            fontSize = ShareViewDimens.fontSize12,
                            data = null,
                            name = item.name
                        )
                    },
                    trailingIcon = if (index == selectedItemIndex) {
                        { Icon(imageVector = ImageVector.vectorResource(R.drawable.icon_tick), contentDescription = null) }
                    } else null
                )
            }
        }
    )
}

/**
 * Shows the label with a count of 3, so the arrow appears, next to an open menu with one source of
 * each SenderName kind and the first one ticked.
 */
@MobilePreview
@Composable
fun PreviewMultiShareSwitcher() {
    ZMPrismTheme(flavor = ZMPrismFlavor.DarkFlavor) {
        Box(
            modifier = Modifier
                .background(if (!isSystemInDarkTheme()) { Color.White } else { Color.Black })
        ) {
            MultiShareSwitchLabel(
                name = SenderName.Normal("Jordan Sample jordan sample"),
                shareSourceConut = 3,
                onClick = {}
            )

            // After the named selectedItemIndex, the bare {} fills onDismissRequest and the
            // trailing lambda becomes onItemClick.
            MultiShareChooseMenu(
                itemScreenNameList = listOf(
                    SenderName.Normal("Jordan Sample jordan sample"),
                    SenderName.WhiteBoard("Jordan Sample jordan sample"),
                    SenderName.Doc("Jordan Sample jordan sample")
                ),
                selectedItemIndex = 0,
                {}) {
            }
        }

    }
}
