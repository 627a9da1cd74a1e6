/*
 * Draws the participant list: a search field, a title bar with close, invite and more buttons, a
 * lazy panel of labelled groups whose participant rows can nest, and a grouped pop-up action menu.
 * PListPanel walks each PListItemDataGroup and emits a sticky label plus one lazy item per
 * top-level entry. PListItemWrapper then renders each entry's sub entries recursively inside that
 * same lazy slot. State is held in MutableState objects owned by the caller: labels collapse
 * through the group's onToggle callback, rows collapse by writing a copy into their own state, and
 * rows whose data is not ready ask loadData to fill them.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import java.util.UUID
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.features.plist.data.PListItemDataGroup
import us.zoom.component.features.plist.data.PListItemDisplayData
import us.zoom.component.features.plist.data.PListLabelData
import us.zoom.component.features.plist.data.PListMenuDataGroup
import us.zoom.component.features.plist.data.PListItemData
import us.zoom.component.features.plist.data.PListMenuItemData
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.divider.ZMPrismDivider
import us.zoom.prism.compose.widgets.divider.ZMPrismVerticalDivider
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.uinova.compose.ZmBaseAvatar
import us.zoom.videomeetings.R

/**
 * Used by PListHeader as the fixed row height, so the centred title and the 40dp header buttons
 * sit inside it.
 */
private val headerHeight = 56.dp
/**
 * With the 12dp padding on every side in PListPureItem, a row leaves 64 - 2 * 12 = 40dp for
 * content, which is exactly avatarSize.
 */
private val itemHeight = 64.dp
/**
 * Shared by PListLabel and listHeader. Their inner Row takes weight 1f, so it fills this whole
 * height.
 */
private val labelHeight = 28.dp
/**
 * Also sets the nested-row guide: half of it pads each side of the vertical divider, which places
 * the line under the parent avatar's centre.
 */
private val avatarSize = 40.dp
private val cornerRadius = 12.dp
private val itemSpacing = 16.dp
private val iconSize = 24.dp
/**
 * Fixed width of every PListActionMenu, whatever the lengths of its item labels.
 */
private val menuWidth = 280.dp
/**
 * Applied to every action menu as-is, whichever theme flavor is active.
 */
private val menuBackgroundColor = Color(0xFF101418)

/**
 * Single-line, borderless search field in which the caller owns the text. Every keystroke goes to
 * onValueChange, the clear icon calls onClickClear, and the keyboard's Done action only hides the
 * keyboard without submitting anything.
 */
@Composable
public fun PListSearchBar(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    onClickClear: () -> Unit = {}
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The field state follows the content, not real focus: an empty query shows Normal, and any
    // text shows Focused.
    val state = if (text.isEmpty()) TextFieldState.Normal else TextFieldState.Focused
    val hint = stringResource(R.string.zm_hint_search_im_18680)
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done,
    )
    // The safe call leaves Done without effect when no software keyboard controller is available.
    val keyboardActions = KeyboardActions(
        onDone = {
            keyboardController?.hide()
        }
    )

    ZMTextField(
        modifier = modifier.fillMaxWidth(),
        value = text,
        onValueChange = onValueChange,
        onClearClick = onClickClear,
        placeholder = hint,
        state = state,
        variation = TextFieldVariation.Borderless,
        leadingIcon = {
            Icon(
                painter = painterResource(android.R.drawable.ic_menu_search),
                contentDescription = null
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * Title bar with optional close, invite and more buttons. The "more" menu shows whenever
 * moreMenuData is non-null, because PListActionMenu is always expanded. So onClickMore should make
 * the caller supply data, and onDismissMoreMenu should make it clear that data again.
 */
@Composable
public fun PListHeader(
    modifier: Modifier = Modifier,
    showInvite: Boolean = false,
    showMore: Boolean = false,
    showClose: Boolean = false,
    moreMenuData: PListMenuDataGroup? = null, // null = no menu shown
    onClickClose: () -> Unit = {},
    onClickInvite: () -> Unit = {},
    onClickMore: () -> Unit = {},
    onDismissMoreMenu: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(headerHeight)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The left and right button rows each take weight 1f and share the space left over by the
        // title. The title therefore stays centred whichever buttons are shown. For example, with
        // only close shown, both sides still get equal widths.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            if (showClose) {
                PListHeaderButton(
                    vectorIconId = R.drawable.icon_plist_close,
                    onClick = onClickClose,
                    axText = stringResource(R.string.zm_btn_close),
                    tint = LocalZMPrismColors.current.textSecondary
                )
            }
        }

        // The title has no maxLines or weight, so its width comes from the text itself. The
        // weighted side rows only share what is left.
        Text(
            stringResource(R.string.zm_plist_label_participants_819649),
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 17.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )

        // The right side is laid out from the end, so invite sits to the left of more when both
        // are shown.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            if (showInvite) {
                PListHeaderButton(
                    vectorIconId = R.drawable.icon_plist_invite,
                    onClick = onClickInvite,
                    axText = stringResource(R.string.zm_btn_invite),
                    tint = LocalZMPrismColors.current.textSecondary
                )
            }
            if (showMore) {
                // moreMenuData is mapped to a composable lambda only when non-null. Passing null
                // as menu makes PListHeaderButton skip the menu entirely.
                PListHeaderButton(
                    vectorIconId = R.drawable.icon_plist_more,
                    onClick = onClickMore,
                    axText = stringResource(R.string.zm_btn_more),
                    tint = LocalZMPrismColors.current.textSecondary,
                    menu = moreMenuData?.let {
                        { PListActionMenu(onDismissMoreMenu, it.group1, it.group2, it.group3, it.group4) }
                    }
                )
            }
        }
    }
}

/**
 * Composable function that creates a lazy column to display a list of groups.
 *
 * @param modifier Optional Modifier to adjust the layout of the lazy column.
 * @param groups The list of groups to be displayed in the lazy column.
 * @param loadData Function to load data for an item.
 * @param onItemClick Function to execute when an item in a group is clicked.
 * @param onDismissMenu Function to execute when a pop menu of an item in a group is dismissed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun PListPanel(
    modifier: Modifier = Modifier,
    groups: List<PListItemDataGroup>,
    loadData: (String) -> Unit,
    onItemClick: (String) -> Unit = {},
    onDismissMenu: (String) -> Unit = {}
) {
    // Only group labels and top-level entries become lazy items. Sub entries are composed inside
    // their parent's item, so a tall nested tree is measured as one item.
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState()
    ) {
        // A group's label and items are read from state here, so changing labelData or
        // itemDataList recomposes the panel.
        groups.forEach { group ->
            val labelData = group.labelData.value

            // A group with an empty label name gets no header, and so it cannot be collapsed from
            // the list. Its items still show unless labelData.collapsed is set.
            if (labelData.name.isNotEmpty()) {
                stickyHeader(key = group.id, contentType = "label") {
                    PListLabel(
                        label = labelData.name,
                        supportCollapse = labelData.supportCollapse,
                        collapsed = labelData.collapsed
                    ) {
                        // onToggle receives the current collapsed value. The callee decides the
                        // new value; the preview stores its negation. When onToggle is null the
                        // label is still clickable but does nothing.
                        group.onToggle?.invoke(labelData.collapsed)
                    }
                }
            }

            // A collapsed group emits no items at all, not even hidden ones. Expanding it composes
            // its rows afresh, so their LaunchedEffects run again.
            if (!labelData.collapsed) {
                val dataList = group.itemDataList.value

                // Lazy keys must be unique across the whole column, and duplicates make LazyColumn
                // throw. Each top-level groupKeyValue must therefore differ from every other item
                // key and from every group id used as a header key.
                items(
                    count = dataList.size,
                    key = { index -> dataList[index].value.groupKeyValue },
                    contentType = { "item" }
                ) { index ->
                    PListItemWrapper(dataList[index], loadData, onItemClick, onDismissMenu)
                }
            }
        }
    }
}

/**
 * Renders one entry and, when it is expanded, its sub entries beneath it by calling itself for
 * each. Clicks and menu dismissals report the entry's groupKeyValue, so callers tell rows apart by
 * key alone.
 */
@Composable
internal fun PListItemWrapper(
    dataState: MutableState<PListItemData>,
    loadData: (String) -> Unit,
    onItemClick: (String) -> Unit = {},
    onDismissMenu: (String) -> Unit = {}
) {
    val data = dataState.value
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Toggling the chevron writes a copy with collapsed flipped back into dataState. The
        // change stays in this entry's own state and needs no caller callback. The parent Column
        // recomposes to show or hide the sub entries.
        PListItem(
            data.displayData,
            data.menuData,
            onItemClick = {
                onItemClick(data.groupKeyValue)
            },
            onDismissMenu = {
                onDismissMenu(data.groupKeyValue)
            },
            hasSubData = data.subData.isNotEmpty(),
            collapsed = data.collapsed,
            onCollapsedIconClicked = {
                dataState.value = data.copy(collapsed = !data.collapsed)
            }
        )
        // Sub entries show only when there are some and the entry is expanded. Collapsing removes
        // their composables, including their pending load effects.
        if (data.subData.isNotEmpty() && !data.collapsed) {
            // IntrinsicSize.Min sizes the row to its children, so the vertical divider stretches
            // exactly to the height of the sub-entry column.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(start = 12.dp),
                verticalAlignment = Alignment.Top
            ) {

                ZMPrismVerticalDivider(modifier = Modifier.padding(horizontal = avatarSize / 2))

                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // Each level passes the same callbacks down, so a click at any depth reaches
                    // onItemClick with that entry's key.
                    data.subData.forEach { subDataState ->
                        PListItemWrapper(subDataState, loadData, onItemClick, onDismissMenu)
                    }
                }
            }
        }
    }

    // The effect is keyed on isDataReady, so it runs on first composition and again whenever the
    // flag changes. It asks for data only while the flag is false. loadData is expected to update
    // this entry's state and set the flag.
    LaunchedEffect(data.isDataReady) {
        if (!data.isDataReady) {
            loadData(data.groupKeyValue)
        }
    }
}

/**
 * Tappable 40dp icon button with an optional attached menu. A disabled button keeps its icon but
 * fades it to 0.38 alpha. A null axText becomes an empty content description.
 */
@Composable
private fun PListHeaderButton(
    vectorIconId: Int = 0,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    axText: String? = null,
    tint: Color = Color.Unspecified,
    menu: (@Composable () -> Unit)? = null
) {
    // The Box holds the button and the menu together, so the menu is composed inside the same
    // parent as the button it belongs to.
    Box(modifier = Modifier) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(40.dp),
            enabled = enabled
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(vectorIconId),
                contentDescription = axText ?: "",
                modifier = Modifier
                    .size(20.dp)
                    .alpha(if (enabled) 1f else 0.38f),
                tint = tint
            )
        }
        // The menu is composed only when supplied. Its visibility is decided by the caller passing
        // or omitting it, not by this button's click.
        menu?.let { it() }
    }
}

/**
 * Shows a right chevron when collapsed and a down chevron when expanded. It is clickable only when
 * onClick is given.
 */
@Composable
private fun PListCollapseIcon(collapsed: Boolean = false, onClick: (() -> Unit)? = null) {
    // Starts as the empty Modifier and gains clickable only when a handler exists, so a plain
    // label icon has no click target of its own.
    var modifier: Modifier = Modifier
    onClick?.let {
        modifier = modifier.clickable { it() }
    }

    // The 12dp size is applied before the click modifier, so the tap area is as small as the icon.
    Icon(
        imageVector = ImageVector.vectorResource(
            if (collapsed) {
                R.drawable.icon_plist_label_chevron_right
            } else {
                R.drawable.icon_plist_label_chevron_down
            }
        ),
        contentDescription = "",
        modifier = Modifier
            .size(12.dp)
            .then(modifier),
        tint = LocalZMPrismColors.current.textSecondary
    )
}

/**
 * Group header strip. When collapse is supported, the whole row is the click target and the
 * chevron only shows the state.
 */
@Composable
internal fun PListLabel(
    label: String,
    supportCollapse: Boolean = true,
    collapsed: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Fixed labelHeight with horizontal padding. The padding comes after the background, so the
    // background colour spans the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(labelHeight)
            .background(LocalZMPrismColors.current.labelBackground)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Without supportCollapse the row gets no click modifier, so onClick is never called.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .then(
                    if (supportCollapse) {
                        Modifier.clickable { onClick() }
                    } else {
                        Modifier
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The chevron is passed no handler here because the surrounding row already handles
            // the click.
            if (supportCollapse) {
                PListCollapseIcon(collapsed)

                Spacer(Modifier.width(8.dp))  // to insert margin
            }

            Text(
                label,
                color = LocalZMPrismColors.current.textSecondary,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * One participant row: PListPureItem plus its optional action menu. Clicks anywhere on the row go
 * to onItemClick.
 */
@Composable
private fun PListItem(
    displayData: PListItemDisplayData,
    menuData: PListMenuDataGroup? = null,
    onItemClick: () -> Unit = {},
    onDismissMenu: () -> Unit = {},
    hasSubData: Boolean = false,
    collapsed: Boolean = false,
    onCollapsedIconClicked: () -> Unit = {}
) {
    // mergeDescendants folds the row's children into a single accessibility node, announced by the
    // user name.
    Box(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                contentDescription =
                    displayData.userName
            }
            .clickable {
                onItemClick()
            }
    ) {
        PListPureItem(
            displayData.userName,
            displayData.supportTxt,
            displayData.rightBtnTxt,
            displayData.avatarData,
            displayData.reactionData,
            displayData.feedbackData,
            displayData.audioIconID,
            displayData.videoIconID,
            displayData.isRightBtnEnabled,
            displayData.statusIcons,
            displayData.onRightBtnClicked,
            hasSubData,
            collapsed,
            onCollapsedIconClicked
        )

        // As with the header, the menu is open exactly while menuData is non-null, and dismissing
        // it only tells the caller through onDismissMenu.
        menuData?.let { PListActionMenu(onDismissMenu, it.group1, it.group2, it.group3, it.group4) }
    }
}

/**
 * Stateless row layout: avatar, then name and status lines, then the trailing icons and button.
 * Every nullable parameter hides its element when null, and hasSubData adds a clickable chevron
 * after the name.
 */
@Composable
private fun PListPureItem(
    userName: String,
    supportTxt: String? = null, // null = not show the support text
    rightBtnTxt: String? = null, // null = not show the right button
    avatarData: ImageData? = null,
    reactionData: ImageData? = null, // null = not show the reaction
    feedbackData: ImageData? = null, // null = not show the feedback
    audioIconID: Int? = null, // null = not show the audio icon
    videoIconID: Int? = null, // null = not show the video icon
    isRightBtnEnabled: Boolean = false,
    statusIcons: List<ImageData> = listOf(),
    onRightBtnClicked: () -> Unit = {},
    hasSubData: Boolean = false,
    collapsed: Boolean = false,
    onCollapsedIconClicked: () -> Unit = {}
) {
    // The 64dp height with 12dp padding leaves 40dp for content, matching the avatar and the
    // middle column's fixed height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The avatar receives both the image path and the name, and is clipped to a 12dp rounded
        // square.
        ZmBaseAvatar(
            modifier = Modifier
                .size(avatarSize)
                .clip(RoundedCornerShape(cornerRadius)),
            fontSize = 20.sp,
            data = avatarData?.path,
            name = userName
        )

        // weight(1f) gives the middle column all width not used by the avatar and the trailing
        // row. SpaceEvenly spreads the name line and status icons over the 40dp height.
        Column(
            modifier = Modifier
                .height(avatarSize)
                .padding(horizontal = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With fill = false the name takes only the width it needs but may shrink. A long
                // name ellipsizes while the support text and chevron keep their space.
                Text(
                    userName,
                    modifier = Modifier.weight(1f, fill = false),
                    color = LocalZMPrismColors.current.textPrimary,
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The 4dp spacer is emitted only with the support text, so a missing status leaves
                // no stray gap.
                supportTxt?.let {
                    Spacer(Modifier.width(4.dp)) // to insert margin

                    Text(
                        supportTxt,
                        color = LocalZMPrismColors.current.textSecondary,
                        fontSize = 12.sp,
                        lineHeight = 15.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // The chevron here carries its own click handler, which toggles this row's sub
                // entries without triggering the row's onItemClick.
                if (hasSubData) {
                    Spacer(Modifier.width(12.dp)) // to insert margin

                    PListCollapseIcon(collapsed, onCollapsedIconClicked)
                }
            }

            // Status icons load asynchronously from each ImageData path, 16dp each with 4dp on
            // both sides. An empty list omits the second line entirely.
            if (statusIcons.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    statusIcons.forEach {
                        AsyncImage(
                            it.path,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(itemSpacing),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }

        // The trailing elements appear left to right as reaction, right button, feedback, audio
        // and video, each only when provided.
        Row(verticalAlignment = Alignment.CenterVertically) {
            reactionData?.let {
                AsyncImage(
                    it.path,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    contentScale = ContentScale.Crop
                )
                // Reaction, feedback and audio are each followed by an 8dp gap. Video is last and
                // has none.
                Spacer(Modifier.width(8.dp))
            }

            // The button is shown whenever text is given. Enabled state comes only from
            // isRightBtnEnabled, whose default is false.
            rightBtnTxt?.let {
                ZMPrismButton(
                    enabled = isRightBtnEnabled,
                    variation = ZMBasicButtonVariations.Tertiary,
                    size = ButtonSizes.Small,
                    text = rightBtnTxt,
                    onClick = onRightBtnClicked,
                )
            }

            feedbackData?.let {
                AsyncImage(
                    it.path,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(8.dp))
            }

            // Audio and video icons are drawable resource ids painted with FillBounds into 24dp
            // squares, not loaded images.
            audioIconID?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(Modifier.width(8.dp))
            }

            videoIconID?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}

/**
 * Always-open menu listing up to four groups of items. The caller shows it by composing it and
 * hides it on onDismissRequest. Item names are string resource ids, and icons are optional
 * drawable ids.
 */
@Composable
public fun PListActionMenu(
    onDismissRequest: () -> Unit,
    group1: List<PListMenuItemData> = listOf(),
    group2: List<PListMenuItemData> = listOf(),
    group3: List<PListMenuItemData> = listOf(),
    group4: List<PListMenuItemData> = listOf()
) {
    // expanded is fixed to true, so this composable has no closed state of its own.
    ZMMenu(
        modifier = Modifier
            .width(menuWidth)
            .background(menuBackgroundColor),
        expanded = true,
        onDismissRequest = onDismissRequest
    ) {
        // Tracks whether any earlier group produced an item, so dividers are placed only between
        // non-empty groups.
        var haveItem = false

        // Every entry in group1 is emitted with no divider before it. A null iconID leaves the
        // item without a leading icon.
        group1.forEach { menuItemData ->
            ZMMenuItem(
                text = stringResource(menuItemData.nameID),
                onClick = menuItemData.onClick,
                leadingIcon = menuItemData.iconID?.let {
                    {
                        Icon(it)
                    }
                }
            )

            haveItem = true
        }

        // Example: group1 empty, group2 with two items and group3 with one give no divider before
        // group2 and one before group3. An empty group adds neither items nor a divider.
        if (group2.isNotEmpty()) {

            // The divider goes before the group, and only after at least one earlier item. So the
            // menu never starts with a divider, and empty groups never produce two in a row.
            if(haveItem) {
                ZMPrismDivider(modifier = Modifier.fillMaxWidth())
            }

            group2.forEach { menuItemData ->
                ZMMenuItem(
                    text = stringResource(menuItemData.nameID),
                    onClick = menuItemData.onClick,
                    leadingIcon = menuItemData.iconID?.let {
                        {
                            Icon(it)
                        }
                    }
                )

                haveItem = true
            }
        }

        if (group3.isNotEmpty()) {

            if(haveItem) {
                ZMPrismDivider(modifier = Modifier.fillMaxWidth())
            }

            group3.forEach { menuItemData ->
                ZMMenuItem(
                    text = stringResource(menuItemData.nameID),
                    onClick = menuItemData.onClick,
                    leadingIcon = menuItemData.iconID?.let {
                        {
                            Icon(it)
                        }
                    }
                )

                haveItem = true
            }
        }

        // group4 is checked only for emptiness and gets a divider if anything came before it.
        // Nothing follows it, so it does not need to update haveItem.
        if (group4.isNotEmpty()) {

            if(haveItem) {
                ZMPrismDivider(modifier = Modifier.fillMaxWidth())
            }

            group4.forEach { menuItemData ->
                ZMMenuItem(
                    text = stringResource(menuItemData.nameID),
                    onClick = menuItemData.onClick,
                    leadingIcon = menuItemData.iconID?.let {
                        {
                            Icon(it)
                        }
                    }
                )
            }
        }
    }
}

// local function
@Composable
internal fun Icon(iconID: Int, tint: Color = LocalContentColor.current) {
    // Draws a 16dp vector resource with an empty description, used as the leading icon of menu
    // items. The tint defaults to the surrounding content colour.
    Icon(
        imageVector = ImageVector.vectorResource(id = iconID),
        contentDescription = "",
        modifier = Modifier.size(16.dp),
        tint = tint,
    )
}

/**
 * Search field of the participant list. Typing goes to onValueChange, the clear icon empties the
 * query, and the keyboard's search action hides the keyboard and hands the query to onSearch.
 */
@Composable
internal fun searchBar(
    query: String,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Unlike PListSearchBar, the keyboard shows a Search action and clearing is handled here by
    // sending an empty string through onValueChange. As there, the Focused state follows non-empty
    // text, not real focus.
    ZMTextField(
        modifier = modifier.fillMaxWidth(),
        value = query,
        onValueChange = onValueChange,
        onClearClick = { onValueChange("") },
        placeholder = stringResource(R.string.zm_hint_search_im_18680),
        state = if (query.isEmpty()) TextFieldState.Normal else TextFieldState.Focused,
        variation = TextFieldVariation.Borderless,
        leadingIcon = {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_plist_search),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = LocalZMPrismColors.current.iconTint(),
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search,
        ),
        keyboardActions = KeyboardActions(
            onSearch = {
                keyboardController?.hide()
                onSearch(query)
            }
        ),
        maxLines = 1,
        minLines = 1,
    )
}

/**
 * Section header of the participant list in the label's form: the collapse chevron when the
 * section can collapse, the selected background when selected, and dimmed and not clickable when
 * disabled.
 */
@Composable
internal fun listHeader(
    isCollapsible: Boolean,
    isSelected: Boolean,
    isEnabled: Boolean,
    label: String = stringResource(R.string.zm_plist_label_participants_819649),
    onClick: () -> Unit = {},
) {
    // Selection changes only the background. Disabling fades the whole strip and its contents to
    // 0.38 alpha.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(labelHeight)
            .background(
                if (isSelected) {
                    LocalZMPrismColors.current.selectedItemBackground
                } else {
                    LocalZMPrismColors.current.labelBackground
                }
            )
            .alpha(if (isEnabled) 1f else 0.38f)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Clicks are accepted only when the header is both collapsible and enabled. A disabled
        // collapsible header still shows its chevron.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .then(
                    if (isCollapsible && isEnabled) {
                        Modifier.clickable { onClick() }
                    } else {
                        Modifier
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (isCollapsible) {
                // The icon is called with its default collapsed value and no click handler, so it
                // always draws the down chevron.
                PListCollapseIcon()

                Spacer(Modifier.width(8.dp))  // to insert margin
            }

            Text(
                label,
                color = LocalZMPrismColors.current.textSecondary,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * One participant row without a menu: the pure item with the status text after the name, the
 * action text as its right button, the mic and video icons, and the selected background when
 * highlighted.
 */
@Composable
internal fun pureListItem(
    name: String,
    avatar: ImageData?,
    micIcon: Int?,
    videoIcon: Int?,
    statusIcons: List<ImageData>,
    status: String? = null,
    actionText: String? = null,
    isHighlighted: Boolean = false,
    onActionClick: () -> Unit = {},
) {
    // The highlight colour is drawn on a Box behind the row, so only the background changes when
    // highlighted.
    Box(
        modifier = if (isHighlighted) {
            Modifier.background(LocalZMPrismColors.current.selectedItemBackground)
        } else {
            Modifier
        }
    ) {
        // Reaction, feedback and sub-entry data are left at their defaults, so this row never
        // shows those icons or a chevron. The action button is always enabled when actionText is
        // given.
        PListPureItem(
            userName = name,
            supportTxt = status,
            rightBtnTxt = actionText,
            avatarData = avatar,
            audioIconID = micIcon,
            videoIconID = videoIcon,
            isRightBtnEnabled = true,
            statusIcons = statusIcons,
            onRightBtnClicked = onActionClick,
        )
    }
}

// Group of Previews
@Preview
@Composable
fun PreviewPListHeader() {
    // Header with all three buttons in the dark flavor. No menu data is passed, so tapping "more"
    // opens nothing.
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        PListHeader(showInvite = true, showMore = true, showClose = true)
    }
}

@Preview
@Composable
fun PreviewPListPanel() {
    // Label strings are read before remember because stringResource must be called from composable
    // code, not from inside the remember block.
    val hostLabel = stringResource(R.string.zm_plist_label_host_819649)
    val cohostLabel = stringResource(R.string.zm_plist_label_cohost_819649)
    val participantsLabel = stringResource(R.string.zm_plist_label_participants_819649)

    // Maps every key, including nested ones, to its entry state.
    val searchMap = mutableMapOf<String, MutableState<PListItemData>>()

    // The group list and all entry states are created once per preview composition. Toggles and
    // collapses then change these same objects.
    val groups = remember {
        mutableStateListOf<PListItemDataGroup>().apply {
            val hostLabelState = mutableStateOf(PListLabelData(hostLabel, true))
            val hostItems = mutableListOf<MutableState<PListItemData>>()
            val hostId = UUID.randomUUID().toString()
            val hostItemState = mutableStateOf(
                PListItemData(
                    groupKeyValue = hostId,
                    displayData = PListItemDisplayData(
                        userName = "Anonymous",
                        feedbackData = ImageData(),
                        audioIconID = R.drawable.icon_plist_item_mic_off,
                        statusIcons = listOf(ImageData(resId = R.drawable.icon_plist_item_status_cc))
                    )
                )
            )
            // Each entry is recorded in searchMap under the same key it is given in the panel.
            searchMap[hostId] = hostItemState
            hostItems.add(hostItemState)
            // The toggle lambda receives the label's current collapsed value and stores its
            // negation, flipping the group on each label tap.
            add(
                PListItemDataGroup(
                    "host",
                    true,
                    hostLabelState,
                    mutableStateOf<List<MutableState<PListItemData>>>(hostItems),
                    { collapsed: Boolean ->
                        hostLabelState.value = hostLabelState.value.copy(collapsed = !collapsed)
                    }
                )
            )

            val cohostLabelState = mutableStateOf(PListLabelData(cohostLabel, true))
            val cohostItems = mutableListOf<MutableState<PListItemData>>()
            val cohostId = UUID.randomUUID().toString()
            val cohostItemState = mutableStateOf(
                PListItemData(
                    groupKeyValue = cohostId,
                    displayData = PListItemDisplayData(
                        userName = "Anonymous",
                        feedbackData = ImageData(),
                        audioIconID = R.drawable.icon_plist_item_mic_off,
                        statusIcons = listOf(ImageData(resId = R.drawable.icon_plist_item_status_cc))
                    )
                )
            )
            searchMap[cohostId] = cohostItemState
            cohostItems.add(cohostItemState)
            add(
                PListItemDataGroup(
                    "cohost",
                    true,
                    cohostLabelState,
                    mutableStateOf<List<MutableState<PListItemData>>>(cohostItems),
                    { collapsed: Boolean ->
                        cohostLabelState.value = cohostLabelState.value.copy(collapsed = !collapsed)
                    }
                )
            )

            val participantsLabelState = mutableStateOf(PListLabelData(participantsLabel, true))
            val participantItems = mutableListOf<MutableState<PListItemData>>()
            // Twenty participants. Only the one at index 3 has sub entries.
            for (index in 0 until 20) {
                val id = UUID.randomUUID().toString()
                // Index 3 gets a three-level tree: two sub entries, and the first of them has its
                // own sub entry. Each node has a fresh random key.
                if (index == 3) {
                    // one participant with nested sub items
                    val subId1 = UUID.randomUUID().toString()
                    val subId2 = UUID.randomUUID().toString()
                    val subSubId = UUID.randomUUID().toString()
                    // Nested entries are built with only a key, so their display data comes from
                    // PListItemData's defaults.
                    val subSubState = mutableStateOf(PListItemData(groupKeyValue = subSubId))
                    searchMap[subSubId] = subSubState
                    val subState1 = mutableStateOf(
                        PListItemData(groupKeyValue = subId1, subData = listOf(subSubState))
                    )
                    searchMap[subId1] = subState1
                    val subState2 = mutableStateOf(PListItemData(groupKeyValue = subId2))
                    searchMap[subId2] = subState2
                    val itemState = mutableStateOf(
                        PListItemData(groupKeyValue = id, subData = listOf(subState1, subState2))
                    )
                    // The parent is stored like its children, so a key from any depth can be
                    // looked up.
                    searchMap[id] = itemState
                    participantItems.add(itemState)
                } else {
                    val itemState = mutableStateOf(
                        PListItemData(
                            groupKeyValue = id,
                            displayData = PListItemDisplayData(
                                userName = "Anonymous",
                                feedbackData = ImageData(),
                                audioIconID = R.drawable.icon_plist_item_mic_off,
                                statusIcons = listOf(ImageData(resId = R.drawable.icon_plist_item_status_cc))
                            )
                        )
                    )
                    searchMap[id] = itemState
                    participantItems.add(itemState)
                }
            }
            add(
                PListItemDataGroup(
                    "participants",
                    true,
                    participantsLabelState,
                    mutableStateOf<List<MutableState<PListItemData>>>(participantItems),
                    { collapsed: Boolean ->
                        participantsLabelState.value = participantsLabelState.value.copy(collapsed = !collapsed)
                    }
                )
            )
        }
    }

    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color(0xFF1C1C1E))
        ) {
            // The panel fills the Box, and every callback receives a groupKeyValue that is used as
            // a searchMap lookup.
            PListPanel(
                Modifier.fillMaxSize(),
                groups,
                { searchMap[it] },
                onItemClick = {
                    searchMap[it]
                },
                onDismissMenu = {
                    searchMap[it]
                }
            )
        }
    }
}

@Preview
@Composable
fun PreviewPListPureItem() {
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        // The seven nulls fill the nullable parameters in order from supportTxt to videoIconID, so
        // only the avatar and name are drawn.
        PListPureItem(
            "Anonymous",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            isRightBtnEnabled = true
        )
    }
}

@Preview
@Composable
fun PreviewPListPureItem2() {
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        // The same bare row with hasSubData set, showing the down chevron after the name.
        PListPureItem(
            "Anonymous",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            isRightBtnEnabled = true,
            hasSubData = true
        )
    }
}

@Preview
@Composable
public fun PreviewPListSearchBar() {
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {
        // Empty text, so the field shows the hint in the Normal state, and typing has no effect
        // because the change is ignored.
        PListSearchBar(text = "", onValueChange = {})
    }
}
// end of Group of Previews
