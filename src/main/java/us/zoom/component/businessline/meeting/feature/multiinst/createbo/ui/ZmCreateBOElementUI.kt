/*
 * Draws the Compose pieces of the BO creation screens: a two- or three-choice radio panel, room
 * header rows with paged user lists, the more-options sheet, switch rows for BO options,
 * selectable move-to room rows, and user rows with a checkbox for assigning. Apart from the focus
 * requesters they remember, the composables hold no state of their own. They read flags and texts
 * from item data classes, report taps through lambdas stored in those same items, and change on
 * screen only when the caller recomposes them with new items. The radio panel draws its rows
 * through textRadio. The public RoomLabelRow wrapper maps panel handlers onto the main
 * RoomLabelRow, which hands each listed user to RoomLabelRowUserItem and then to RoomUserRow. Most
 * tappable rows replace their children's semantics with one composed description.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateRadioItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.prism.compose.widgets.textfield.TextFieldSize
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.HorizontalDivider
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoreOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmBoOptionsItem
import us.zoom.prism.compose.widgets.switches.ZMSwitch
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.state.ToggleableState
import coil.compose.AsyncImage
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.compose.widgets.checkbox.ZMCheckboxVariations
import us.zoom.prism.compose.widgets.checkbox.ZMPrismCheckbox
import us.zoom.prism.compose.widgets.radiobutton.ZMRadioButton

/**
 * Draws the option title and then one textRadio row per choice. A row shows as selected when its
 * enum value equals selectIndex. A tap passes that row's enum value to onClick, and the shown
 * selection changes only after the caller supplies an item with a new selectIndex.
 */
@Composable
fun PreCreateRadioPanel(preCreateBOoptionItem: ZmPreCreateOptionItem) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = preCreateBOoptionItem.optionTitle,
            color = LocalZMPrismColors.current.t2,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The spoken text joins four parts with commas: the selected or unselected text, the row
        // label, the radio-button text, and the position text filled with this row's number and
        // the total. For this first row the arguments are 1 and 2 when hasThreeRadio is false, and
        // 1 and 3 when it is true.
        textRadio(
            ZmPreCreateRadioItem(
                selected = preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.FIRST,
                description = stringResource(id = if (preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.FIRST) {
                    R.string.zm_accessibility_icon_item_selected_19247
                }else{
                    R.string.zm_accessibility_icon_item_unselected_151495
                }) + "," + preCreateBOoptionItem.firstRadioDescription + "," + stringResource(id = R.string.zm_msg_radio_button_292937)
                        + "," + stringResource(id = R.string.zm_pbx_voicemail_accessibility_of_330349,1,if (preCreateBOoptionItem.hasThreeRadio) 3 else 2 ),
                label = preCreateBOoptionItem.firstRadioDescription,
                onClick = {
                    preCreateBOoptionItem.onClick.invoke(ZmPreCreateRadioEnum.FIRST)
                }
            )
        )

        // Built the same way as the first row, with position 2. For example, with hasThreeRadio
        // true the position text gets 2 and 3.
        textRadio(
            ZmPreCreateRadioItem(
                selected = preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.SECOND,
                description = stringResource(id = if (preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.SECOND) {
                    R.string.zm_accessibility_icon_item_selected_19247
                }else{
                    R.string.zm_accessibility_icon_item_unselected_151495
                }) + "," + preCreateBOoptionItem.secondRadioDescription + "," + stringResource(id = R.string.zm_msg_radio_button_292937)
                        + "," + stringResource(id = R.string.zm_pbx_voicemail_accessibility_of_330349,2, if (preCreateBOoptionItem.hasThreeRadio) 3 else 2),
                label = preCreateBOoptionItem.secondRadioDescription,
                onClick = {
                    preCreateBOoptionItem.onClick.invoke(ZmPreCreateRadioEnum.SECOND)
                }
            )
        )

        // The third row is drawn only when hasThreeRadio is true and thirdRadioDescription is not
        // null. If either check fails, the panel shows two rows.
        val thirdRadioDescription = preCreateBOoptionItem.thirdRadioDescription
        if (preCreateBOoptionItem.hasThreeRadio) {
            thirdRadioDescription?.let {
                // Position and total are both fixed at 3, because this row exists only in the
                // three-row case. Its label and spoken text use the non-null description bound to
                // it.
                textRadio(
                    ZmPreCreateRadioItem(
                        selected = preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.THIRD,
                        description = stringResource(id = if (preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.THIRD) {
                            R.string.zm_accessibility_icon_item_selected_19247
                        }else{
                            R.string.zm_accessibility_icon_item_unselected_151495
                        }) + "," + it + "," + stringResource(id = R.string.zm_msg_radio_button_292937)
                                + "," + stringResource(id = R.string.zm_pbx_voicemail_accessibility_of_330349,3,3),
                        label = it,
                        onClick = {
                            preCreateBOoptionItem.onClick.invoke(ZmPreCreateRadioEnum.THIRD)
                        }
                    )
                )
            }
        }
    }
}

/**
 * Draws one room header in one of two modes, chosen by isEditingName. In the normal mode the
 * header holds a fold area, edit and delete icons unless boStatus is 3, and either a join button
 * or an assign button. In editing mode it holds a text field with cancel and save icons. Below the
 * header, the room's users are listed when unFold is true and the paging items are not null.
 */
@Composable
fun RoomLabelRow(
    labelItem: ZmRoomLabelItem,
    userPagingItems: LazyPagingItems<ZmRoomUserItem>?,
    onClickMoveTo: (ZmRoomUserItem) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!labelItem.isEditingName) {
                // Template rooms take their shown name from the template string filled with index,
                // so index 2 yields that string formatted with 2. All other rooms show roomName as
                // it is.
                val roomName = if (labelItem.isTemplateName) {
                    stringResource(id = R.string.zm_txt_template_room_name_528638, labelItem.index)
                } else {
                    labelItem.roomName
                }
                val expandListContentDes = if (labelItem.unFold) {
                    stringResource(id = R.string.zm_ax_expand_list_528638)
                } else {
                    stringResource(id = R.string.zm_ax_collapse_list_528638)
                }
                // userCount is converted with toInt before the check. Only a count of exactly 1
                // uses the singular string; 0, 2 and higher counts use the plural one.
                val roomUserCount = if (labelItem.userCount.toInt() == 1) {
                    stringResource(
                        id = R.string.zm_ax_room_user_count_528638,
                        labelItem.userCount
                    )
                } else {
                    stringResource(
                        id = R.string.zm_ax_room_users_count_528638,
                        labelItem.userCount
                    )
                }
                // Name, count text and fold text are joined with commas into one argument of the
                // drop-list template. clearAndSetSemantics below makes this the only thing spoken
                // for the whole fold area, so the icon and texts inside it are not read
                // separately.
                val listAccessibility = stringResource(
                    id = R.string.zm_ptt_accessibility_drop_list_570522,
                    "${roomName}, ${roomUserCount}, $expandListContentDes"
                )
                // weight(1F) gives the fold area all the width left over after the buttons to its
                // right, so a long room name narrows this area and never pushes the buttons off
                // the row. maxLines = 1 on the name keeps it to a single line.
                Row(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = listAccessibility
                        }
                        .clickable {
                            // Each tap is logged and then passed to onClickFold. The icon and the
                            // user list switch only when the caller supplies an item with unFold
                            // flipped.
                            Logger2.log("RoomLabelRow", ",onClickFlod")
                            labelItem.onClickFold.invoke()
                        }
                        .weight(1F),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This inner weighted row takes the free width of the fold area, which pushes
                    // the person icon and the count to the fold area's right edge.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = if (labelItem.unFold) {
                                ImageVector.vectorResource(id = R.drawable.ic_unfold_room)
                            } else {
                                ImageVector.vectorResource(id = R.drawable.ic_fold_room)
                            },
                            contentDescription = expandListContentDes,
                            tint = Color.White
                        )
                        Text(
                            text = roomName,
                            color = LocalZMPrismColors.current.l2(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                        )
                    }

                    // The person icon is decorative and has no description. The numeric count
                    // follows it after 4dp of padding, and the spoken count comes from
                    // listAccessibility above.
                    Image(
                        painter = painterResource(
                            id = R.drawable.icon_profile_boroom
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp),
                        contentScale = ContentScale.Crop,

                        )
                    Text(
                        modifier = Modifier.padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        text = labelItem.userCount.toString(),
                        color = LocalZMPrismColors.current.l2(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    )

                }
                Spacer(modifier = Modifier.width(8.dp))

                // Edit and delete icons are drawn for every boStatus except 3. When status 3 meets
                // editing mode, the else branch below leaves edit mode instead.
                if (labelItem.boStatus != 3) {

                    val healBoRoomEditDes = stringResource(
                        id = R.string.zm_accessbility_new_bo_edit_room_914017,
                        roomName
                    )
                    val healBoBtnAccessibility = stringResource(
                        id = R.string.zm_ptt_accessibility_drop_list_570522, healBoRoomEditDes
                    )
                    // The modifier order matters here. The border wraps the 32dp size, and the 6dp
                    // padding inside it leaves 20dp for the glyph, while the tap area is the full
                    // 32dp. When canEditWhileStart is false the icon stays visible, but it turns
                    // gray and its clickable is disabled.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.icon_edit_boroom),
                        contentDescription = healBoBtnAccessibility,
                        modifier = Modifier
                            .clearAndSetSemantics {
                                this.contentDescription = healBoBtnAccessibility
                            }
                            .clickable(enabled = labelItem.canEditWhileStart) {
                                labelItem.onClickRename.invoke()
                            }
                            .border(
                                border = BorderStroke(
                                    width = 1.dp,
                                    color = colorResource(id = R.color.zm_v1_gray_2700)
                                ),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .size(32.dp)
                            .padding(6.dp),
                        tint = if (labelItem.canEditWhileStart) {
                            Color.White
                        } else {
                            Color.Gray
                        }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The delete icon is built like the edit icon. Its spoken text wraps the
                    // delete text for this roomName in the drop-list template, and a tap reaches
                    // onClickRemove only when canEditWhileStart is true.
                    val healBoDeleteDes = stringResource(
                        id = R.string.zm_accessbility_new_bo_delete_room_914017,
                        roomName
                    )
                    val healBoDeleteAccessibility = stringResource(
                        id = R.string.zm_ptt_accessibility_drop_list_570522, healBoDeleteDes
                    )
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.icon_trash_boroom),
                        contentDescription = healBoDeleteAccessibility,
                        modifier = Modifier
                            .clearAndSetSemantics {
                                this.contentDescription = healBoDeleteAccessibility
                            }
                            .clickable(enabled = labelItem.canEditWhileStart) {
                                labelItem.onClickRemove.invoke()
                            }
                            .border(
                                border = BorderStroke(
                                    width = 1.dp,
                                    color = colorResource(id = R.color.zm_v1_gray_2700)
                                ),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .size(32.dp)
                            .padding(6.dp),
                        tint = if (labelItem.canEditWhileStart) {
                            Color.White
                        } else {
                            Color.Gray
                        }
                    )

                    Spacer(modifier = Modifier.width(8.dp))
                }
                // Status 2 shows the join button. For any other status the assign button appears
                // only if canShowAssignBtn is true, so the row never shows both buttons.
                if (labelItem.boStatus == 2) {
                    // showJoined changes only the button text. Whether the button can be tapped
                    // depends on enableSelected alone.
                    val buttonName = if (labelItem.showJoined) {
                        stringResource(id = R.string.zm_txt_bo_joined_528638)
                    } else {
                        stringResource(id = R.string.zm_bo_btn_join_bo)
                    }
                    // When enableSelected is false, the button is disabled, and its spoken text
                    // wraps the drop-list text in the disabled-state template so it is announced
                    // as disabled.
                    val joinBOCD = if (!labelItem.enableSelected) {
                        stringResource(
                            id = R.string.zm_accessbility_checked_text_disabled_625796,
                            stringResource(id = R.string.zm_ptt_accessibility_drop_list_570522, buttonName)
                        )
                    } else {
                        stringResource(id = R.string.zm_ptt_accessibility_drop_list_570522, buttonName)
                    }
                    ZMPrismButton(
                        modifier = Modifier
                            .clearAndSetSemantics {
                                contentDescription = joinBOCD
                            },
                        enabled = labelItem.enableSelected,
                        size = ButtonSizes.Small,
                        variation = ZMBasicButtonVariations.Primary,
                        text = buttonName,
                        onClick = {
                            labelItem.onClickJoinCurrentRoom.invoke()
                        },
                    )

                } else if (labelItem.canShowAssignBtn) {
                    // The assign button has no enabled argument, so whenever it is shown, every
                    // tap reaches onClickAssign.
                    val assignAccessibility = stringResource(
                        id = R.string.zm_ptt_accessibility_drop_list_570522,
                        stringResource(id = R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252)
                    )
                    val buttonName =
                        stringResource(id = R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252)
                    ZMPrismButton(
                        modifier = Modifier.clearAndSetSemantics {
                            contentDescription = assignAccessibility
                        },
                        size = ButtonSizes.Small,
                        variation = ZMBasicButtonVariations.Primary,
                        text = buttonName,
                        onClick = {
                            labelItem.onClickAssign.invoke()
                        },
                    )


                }
            } else {
                // Status 3 does not allow editing, so leave edit mode and stop composing this row
                if (labelItem.boStatus == 3) {
                    labelItem.onClickCancelEdit.invoke()
                    return
                }
                // The focus manager and keyboard controller are captured here so the field's
                // onDone action can use them.
                val focusManager = LocalFocusManager.current
                val keyboardController = LocalSoftwareKeyboardController.current
                // remember keeps the same requester across recompositions of the edit row. That
                // way the focusRequester modifier and the LaunchedEffect below both work on one
                // object.
                val focusRequester = remember { FocusRequester() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val editRoomDes = stringResource(
                        id = R.string.zm_accessbility_new_bo_room_edit_914017,
                        labelItem.roomName
                    )
                    // The field is controlled by the caller. Its value is always
                    // labelItem.editingName, each change goes out through onNameChanged, and typed
                    // text appears only once the caller feeds it back as editingName.
                    ZMTextField(
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .fillMaxWidth()
                            .then(Modifier.weight(1f))
                            .clearAndSetSemantics {
                                this.contentDescription = editRoomDes
                            },
                        value = labelItem.editingName,
                        onValueChange = {
                            // Room names are limited to 50 characters
                            val newName = if (it.length > 50) {
                                // A 57-character entry keeps characters 0 through 49, and the last
                                // 7 are dropped before onNameChanged. Entries of 50 characters or
                                // fewer pass through unchanged.
                                it.substring(0, 50)
                            } else {
                                it
                            }
                            labelItem.onNameChanged.invoke(newName)
                        },
                        onClearClick = {
                            labelItem.onNameChanged.invoke("")
                        },
                        size = TextFieldSize.Large,
                        state = if (labelItem.editingName.isEmpty()) {
                            TextFieldState.Focused
                        } else {
                            TextFieldState.Hovered
                        },
                        variation = TextFieldVariation.Outlined,
                        placeholder = null,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            labelItem.onClickRenameDone.invoke()
                            focusManager.clearFocus()
                        }),
                        maxLines = 1,
                    )
                    // With the key Unit, this effect runs once each time the edit row enters
                    // composition, not on each keystroke. It runs after the composition that
                    // passes focusRequester into the field's modifier has been applied, so the
                    // field gets focus as soon as editing starts.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Cancel and save only call onClickCancelEdit and onClickSaveEdit. Neither one
                    // hides the keyboard or clears focus, as the Done key does.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                        contentDescription = stringResource(id = R.string.zm_ax_cancel_edit_room_528638),
                        modifier = Modifier
                            .clickable {
                                labelItem.onClickCancelEdit.invoke()
                            }
                            .size(28.dp)
                            .padding(6.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_select),
                        contentDescription = stringResource(id = R.string.zm_ax_save_edit_room_528638),
                        modifier = Modifier.clickable {
                            labelItem.onClickSaveEdit.invoke()
                        }.size(28.dp).padding(6.dp),
                        tint = Color.White
                    )
                }
            }
        }

        // The user list needs both conditions. With null paging items, an unfolded room shows its
        // header only.
        if (labelItem.unFold && userPagingItems != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // The max height caps the lazy list at the screen height. A LazyColumn measured with
            // an unbounded max height, as inside a vertically scrolling parent, fails to measure.
            // animateContentSize animates height changes as users load or leave.
            LazyColumn(
                modifier = Modifier
                    .heightIn(
                        max = LocalConfiguration.current.screenHeightDp.dp
                    )
                    .animateContentSize()
            ) {
                // itemCount includes slots whose data has not loaded yet. Each index is handed to
                // RoomLabelRowUserItem, which reads the user for that slot itself.
                items(userPagingItems.itemCount) {
                    RoomLabelRowUserItem(
                        userPagingItems, labelItem, it, onclicMoveTo = onClickMoveTo,
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

}

/**
 * The room list panel's row: the same header and user list, with the panel's handlers on the
 * row's controls. The fold area runs onFoldClick, the trash icon onDeleteClick (the panel asks
 * to confirm), the assign button (shown for canAssignBtn) onMoveClick, the join button
 * onEnterClick and a finished rename onRoomRoomName; edit and delete follow canAssign, and the
 * room the local user is in shows as joined. A tap on a user's move-to runs itemAction.
 */
@Composable
fun RoomLabelRow(
    roomLabelItem: ZmRoomLabelItem,
    roomUserLabelItems: LazyPagingItems<ZmRoomUserItem>?,
    itemAction: (ZmRoomUserItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box carries the caller's modifier, because the main overload takes none.
    Box(modifier = modifier) {
        // The named arguments labelItem, userPagingItems and onClickMoveTo match only the first
        // overload's parameter names, so this call reaches that overload and not itself. The copy
        // moves the panel's handlers and flags into the fields that overload reads, leaving the
        // other fields of the item as they were.
        RoomLabelRow(
            labelItem = roomLabelItem.copy(
                onClickFold = roomLabelItem.onFoldClick,
                onClickRemove = roomLabelItem.onDeleteClick,
                onClickAssign = roomLabelItem.onMoveClick,
                onClickJoinCurrentRoom = roomLabelItem.onEnterClick,
                onClickRenameDone = { roomLabelItem.onRoomRoomName(roomLabelItem.editingName) },
                canShowAssignBtn = roomLabelItem.canAssignBtn,
                canEditWhileStart = roomLabelItem.canAssign,
                showJoined = roomLabelItem.isLocalRoom,
            ),
            userPagingItems = roomUserLabelItems,
            onClickMoveTo = itemAction,
        )
    }
}

/**
 * Draws a reduced room header. It shows the plain roomName and never a template name, it has a
 * fold area but no edit, delete, join or assign controls, and its header row stays empty while
 * isEditingName is true. Listed users are drawn with plusEdgeHorizontal set and no move-to
 * callback.
 */
@Composable
private fun UnassignedUserRow(
    roomLabelItem: ZmRoomLabelItem,
    items: LazyPagingItems<ZmRoomUserItem>?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!roomLabelItem.isEditingName) {
                val roomName = roomLabelItem.roomName
                val expandListContentDes = if (roomLabelItem.unFold) {
                    stringResource(id = R.string.zm_ax_expand_list_528638)
                } else {
                    stringResource(id = R.string.zm_ax_collapse_list_528638)
                }
                // Here userCount is compared with 1L directly, with the same rule as above: only
                // exactly 1 takes the singular string.
                val roomUserCount = if (roomLabelItem.userCount == 1L) {
                    stringResource(
                        id = R.string.zm_ax_room_user_count_528638,
                        roomLabelItem.userCount
                    )
                } else {
                    stringResource(
                        id = R.string.zm_ax_room_users_count_528638,
                        roomLabelItem.userCount
                    )
                }
                val listAccessibility = stringResource(
                    id = R.string.zm_ptt_accessibility_drop_list_570522,
                    "${roomName}, ${roomUserCount}, $expandListContentDes"
                )
                // The spoken text and the tap behave the same as the fold area in RoomLabelRow.
                // The tap is logged and then passed to onClickFold.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clearAndSetSemantics {
                            contentDescription = listAccessibility
                        }
                        .clickable {
                            Logger2.log("RoomLabelRow", ",onClickFlod")
                            roomLabelItem.onClickFold.invoke()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = if (roomLabelItem.unFold) {
                                ImageVector.vectorResource(id = R.drawable.ic_unfold_room)
                            } else {
                                ImageVector.vectorResource(id = R.drawable.ic_fold_room)
                            },
                            contentDescription = expandListContentDes,
                            tint = Color.White
                        )
                        // Unlike RoomLabelRow, the name text has no maxLines, so a long name can
                        // wrap onto more lines.
                        Text(
                            text = roomName,
                            color = LocalZMPrismColors.current.l2(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                        )
                    }

                    Image(
                        painter = painterResource(
                            id = R.drawable.icon_profile_boroom
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp),
                        contentScale = ContentScale.Crop,

                        )
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = roomLabelItem.userCount.toString(),
                        color = LocalZMPrismColors.current.l2(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    )

                }

            }
        }

        if (roomLabelItem.unFold && items != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // The same screen-height cap bounds this lazy list, with the minimum height given as
            // 0dp.
            LazyColumn(
                modifier = Modifier
                    .heightIn(
                        min = 0.dp,
                        max = LocalConfiguration.current.screenHeightDp.dp
                    )
                    .animateContentSize()
            ) {
                items(items.itemCount) {
                    // plusEdgeHorizontal = true makes canMoveTo true for every status. No
                    // onclicMoveTo is passed, so the move-to tap invokes nothing.
                    RoomLabelRowUserItem(
                        items, roomLabelItem, it, plusEdgeHorizontal = true
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

}
/**
 * Bridges one slot of the paged list to RoomUserRow. It reads the user at index and passes on a
 * copy whose move-to lambda and button flag come from the room's status and plusEdgeHorizontal.
 */
@Composable
private fun RoomLabelRowUserItem(
    items: LazyPagingItems<ZmRoomUserItem>,
    roomLabelItem: ZmRoomLabelItem,
    index: Int,
    plusEdgeHorizontal: Boolean = false,
    onclicMoveTo: ((ZmRoomUserItem) -> Unit)? = null
) {
    // Reading LazyPagingItems by index tells paging which slot is being accessed, so nearby pages
    // can load. It returns null for a slot not loaded yet, and then nothing is drawn until the
    // data arrives and this item recomposes.
    val roomUserItem = items[index] ?: return
    // Moving is allowed while the room's status is not 3, as in RoomLabelRowItemContent, and always
    // for rows created with plusEdgeHorizontal.
    val canMoveTo = roomLabelItem.boStatus != 3 || plusEdgeHorizontal
    // The copy wires onClickMoveTo to pass the original, unmodified user item to onclicMoveTo, and
    // only when canMoveTo is true. canShowMoveToBtn carries the same flag, so the button and its
    // action agree.
    RoomUserRow(
        roomUserItem.copy(
            onClickMoveTo = {
                if (canMoveTo) onclicMoveTo?.invoke(roomUserItem) else Unit
            },
            canShowMoveToBtn = canMoveTo,
        )
    )

}

// Draws the more-options bottom sheet: its title, the recreate, add-room, options and cancel rows,
// and their dividers. The title takes focus when the sheet is first shown.
@Composable
fun moreOptionBottomSheet(
    moreOptionItem: ZmMoreOptionItem,
) {
    // Padding comes before background, so the gray rounded background is inset 24dp from each side
    // instead of filling the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                color = colorResource(id = R.color.zm_v1_gray_2900),
                shape = RoundedCornerShape(12.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        val title = stringResource(R.string.zm_txt_more_option_528638)

        // remember keeps one requester across recompositions of the sheet. The focusRequester
        // modifier on the title and the one-time focus effect therefore refer to the same object.
        val sheetRequester = remember{ FocusRequester() }
        // Base
        Text(
            text = title,
            modifier = Modifier
                .clearAndSetSemantics { contentDescription = title }
                .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .focusRequester(sheetRequester),
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        LaunchedEffect(Unit) {
            sheetRequester.requestFocus()
        }
        // Sub
        Column(
            modifier = Modifier
                .padding(18.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.zm_v1_gray_1400),
                    shape = RoundedCornerShape(12.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // recreate
            val recreateDes = "${stringResource(id = R.string.zm_accessibility_button_99142, stringResource(id = R.string.zm_txt_recreate_528638))}"
            Text(
                text = stringResource(id = R.string.zm_txt_recreate_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        moreOptionItem.onClickRecreate.invoke()
                    }
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics {
                        contentDescription = recreateDes
                    },
                color = LocalZMPrismColors.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            )
            // divider
            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.zm_v1_gray_1200)
            )
            // add room
            Spacer(modifier = Modifier.height(12.dp))
            val addRoomDes = "${stringResource(id = R.string.zm_accessibility_button_99142, stringResource(id = R.string.zm_txt_add_room_528638))}"
            Text(
                text = stringResource(id = R.string.zm_txt_add_room_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = moreOptionItem.canAddRoom) {
                        moreOptionItem.onClickAddRoom.invoke()
                    }
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics {
                        contentDescription = addRoomDes
                    },
                color = if (moreOptionItem.canAddRoom) LocalZMPrismColors.current.textPrimary else Color.DarkGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            )
            // divider
            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.zm_v1_gray_1200)
            )
            // options
            Spacer(modifier = Modifier.height(12.dp))
            val optionDes = "${stringResource(id = R.string.zm_accessibility_button_99142, stringResource(id = R.string.zm_txt_options_528638))}"
            // Options is always tappable and always drawn in the primary text color.
            Text(
                text = stringResource(id = R.string.zm_txt_options_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        moreOptionItem.onClickOptions.invoke()
                    }
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics {
                        contentDescription = optionDes
                    },
                color = LocalZMPrismColors.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        // cancel
        val cancel = stringResource(id = R.string.zm_btn_cancel_160917)
        val cancelDes = "${stringResource(id = R.string.zm_accessibility_button_99142, stringResource(id = R.string.zm_btn_cancel_160917))}"
        // Cancel sits outside the inner panel and is centered with no side padding. Each tap is
        // logged before onClickCancel is invoked.
        Text(
            text = cancel,
            modifier = Modifier
                .clickable {
                    Logger2.log("MoreOptionBottomSheet", "onClickCancel")
                    moreOptionItem.onClickCancel.invoke()
                }
                .fillMaxWidth()
                .clearAndSetSemantics {
                    contentDescription = cancelDes
                },
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(18.dp))
    }
}

/**
 * Renders one BO option row: its title with a switch, a number input field
 * shown when the option takes input and is switched on, and a divider below.
 */
@Composable
fun renderBoOptionsItem(zmBoOptionsItem: ZmBoOptionsItem) {

    // The spoken on/off text follows isChecked, the same value that checks the switch, so the announced
    // state and the visual state match.
    val desStr = if (zmBoOptionsItem.isChecked) {
        stringResource(R.string.zm_ax_switch_on_584257, zmBoOptionsItem.optionTitle)
    } else {
        stringResource(R.string.zm_ax_switch_off_584257, zmBoOptionsItem.optionTitle)
    }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.zm_v1_gray_1400)
            )
    ) {
        // The 48dp row replaces the switch's own semantics with desStr. A screen reader therefore
        // announces one element that carries the title and the on or off state.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clearAndSetSemantics {
                    contentDescription = desStr
                }
                .clickable {
                    // Tapping anywhere on the row does the same as toggling the switch, so both
                    // paths call onSwitcherClicked.
                    zmBoOptionsItem.onSwitcherClicked.invoke()
                }
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 24.dp)
        ) {
            Text(
                text = zmBoOptionsItem.optionTitle,
                modifier = Modifier.weight(1f),
                color = LocalZMPrismColors.current.l2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            // The switch ignores the Boolean it receives. It calls onSwitcherClicked and shows whatever isChecked
            // returns on the next composition.
            ZMSwitch(
                checked = zmBoOptionsItem.isChecked,
                onCheckedChange = {
                    zmBoOptionsItem.onSwitcherClicked.invoke()
                },
                false,
                true,
            )
        }
        // The input area is shown only when both hasInputOption and isChecked are true.
        if (zmBoOptionsItem.hasInputOption && zmBoOptionsItem.isChecked) {
            // The input title and the field share the row's 24dp side padding, so they line up
            // with the option title above.
            Text(
                text = zmBoOptionsItem.inputOptionTitle,
                modifier = Modifier.padding(horizontal = 24.dp),
                color = LocalZMPrismColors.current.l2(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(6.dp))
            val keyboardController = LocalSoftwareKeyboardController.current
            // The spoken text includes the current inputValue, so it changes with every value the
            // caller feeds back.
            val inputDes = zmBoOptionsItem.inputOptionTitle + ", " + stringResource(
                R.string.zm_accessbility_new_bo_option_editbox_room_914017,
                zmBoOptionsItem.inputValue,
            )
            // The field is controlled: it always shows inputValue, and only values that
            // onValueChange accepts reach onInputChanged.
            ZMTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clearAndSetSemantics {
                        contentDescription = inputDes
                    },
                value = zmBoOptionsItem.inputValue,
                state = if (zmBoOptionsItem.inputValue.isEmpty()) TextFieldState.Focused else TextFieldState.Hovered,
                onValueChange = { str ->
                    if (str.toIntOrNull() != null) {
                        zmBoOptionsItem.onInputChanged.invoke(str)
                    } else if (str.isEmpty()) {
                        zmBoOptionsItem.onInputChanged.invoke("")
                    }
                },
                onClearClick = {
                    zmBoOptionsItem.onInputChanged.invoke("")
                },
                placeholder = zmBoOptionsItem.hintInput,
                size = TextFieldSize.Large,
                variation = TextFieldVariation.Outlined,
                suffix = { Spacer(modifier = Modifier.size(8.dp)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    // The divider is emitted next to the Column in the caller's layout, not inside the gray
    // background, so it sits outside the option's colored area.
    HorizontalDivider(
        thickness = 1.dp,
        color = colorResource(R.color.zm_v1_gray_1200)
    )

}

/**
 * Draws one selectable room for the move-to choice. A tap calls onSelectChanged, and
 * isSelectedMoveTo alone decides the highlight background, the check mark and the spoken selected
 * state.
 */
@Composable
internal fun RenderMoveToRoomItem(currentItem: ZmMoveToRoomItem) {
    // 001.房间名称字符串
    val roomName =
        if (currentItem.isAskToJoin) {
            // The ask-to-join text is appended with no separator. Both the shown name and the
            // spoken text include it.
            currentItem.roomName + stringResource(id = us.zoom.videomeetings.R.string.zm_txt_ask_to_join_528638)
        } else {
            currentItem.roomName
        }

    // 002.房间人数字符串
    val roomUserCount = if (currentItem.currentRoomUserCount == 1) {
        stringResource(
            id = us.zoom.videomeetings.R.string.zm_ax_room_user_count_528638,
            currentItem.currentRoomUserCount
        )
    } else {
        stringResource(
            id = us.zoom.videomeetings.R.string.zm_ax_room_users_count_528638,
            currentItem.currentRoomUserCount
        )
    }

    // 003.选中的状态
    val selected = currentItem.isSelectedMoveTo
    val selectedDescription = if (selected) {
        stringResource(id = us.zoom.videomeetings.R.string.zm_accessibility_icon_item_selected_19247)
    } else {
        stringResource(id = us.zoom.videomeetings.R.string.zm_accessibility_icon_item_unselected_151495)
    }

    // The three parts are joined with single spaces: the name with any ask-to-join text, the
    // singular or plural count, and the selected or unselected text.
    val composedContentDescription = "$roomName $roomUserCount $selectedDescription"

    // clip comes before background, so the selected background gets 6dp rounded corners.
    // Unselected rows draw a transparent background.
    Row(
        modifier = Modifier
            .clearAndSetSemantics {
                contentDescription = composedContentDescription
            }
            .clickable {
                currentItem.onSelectChanged()
            }
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(
                color = if (currentItem.isSelectedMoveTo) {
                    LocalZMPrismColors.current.selectedItemBackground
                } else {
                    Color.Transparent
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = roomName,
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            color = LocalZMPrismColors.current.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )

        // 这里添加上了用户的icon
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = us.zoom.videomeetings.R.drawable.icon_profile_boroom),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop
            )
            Text(
                text = currentItem.currentRoomUserCount.toString(),
                modifier = Modifier.padding(start = 4.dp),
                color = LocalZMPrismColors.current.primaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        }

        // The check mark is always laid out and only hidden with alpha 0. The room name therefore
        // keeps the same width whether or not the row is selected, with 37dp reserved: 13dp for
        // the image plus 12dp of padding on each side.
        Image(
            painter = painterResource(id = us.zoom.videomeetings.R.drawable.ic_move_to_room_selected),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .size(width = 13.dp, height = 10.dp)
                .alpha(if (selected) 1f else 0f),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Draws one radio choice as a full-width row. Both the row and the radio button call onClick, and
 * the button's selected look comes only from radioItem.selected, so it changes only after the
 * caller recomposes with a new item.
 */
@Composable
fun textRadio(radioItem: ZmPreCreateRadioItem) {
    // semantics:
    // 1. label will be read in container
    val label = radioItem.label
    Row(
        modifier = Modifier
            .clickable {
                radioItem.onClick()
            }
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = radioItem.description
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The empty clearAndSetSemantics removes the radio button's own semantics. That way the
        // row's description is the only spoken element and is not read together with the button.
        ZMRadioButton(
            modifier = Modifier.clearAndSetSemantics { },
            selected = radioItem.selected,
            onClick = { radioItem.onClick() }
        )
        // The label's semantics are cleared too, because its text is already part of
        // radioItem.description.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics { },
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
    }
}

/**
 * Draws one user who can be picked for assignment: an avatar, the name and a checkbox. Tapping the
 * row or the checkbox calls onSelectChanged, and the checked state follows isAssignSelected.
 */
@Composable
fun AssignToRoomUserRow(
    assignToRoomItem: ZmRoomUserItem,
) {
    // Panelists get the label string appended directly to their name. That combined title is both
    // shown and spoken.
    val currentTitleStr = if (assignToRoomItem.isPanelistFlagShow) {
        assignToRoomItem.userName + stringResource(R.string.zm_bo_partipant_label_528638)
    } else {
        assignToRoomItem.userName
    }
    val currentSelectStatusStr = if (assignToRoomItem.isAssignSelected)
        stringResource(R.string.zm_msg_checked_292937)
    else stringResource(R.string.zm_msg_not_checked_292937)
    // The spoken text is the title and the checked or not-checked text, joined with a space.
    val desStr = "${currentTitleStr} ${currentSelectStatusStr}"
    Row(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = desStr
        }.clickable {
            assignToRoomItem.onSelectChanged()
        }.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or empty avatar URL draws a 32dp box in bgColor, with the initials from
        // CreateBoUtils.getInitials in white. Any other URL is loaded by Coil's AsyncImage at the
        // same 32dp size, clipped to the same 12dp corners, so both avatars line up.
        if (StringUtils.isEmptyOrNull(assignToRoomItem.userAvatarUrl)) {
            //Avatar without photo
            val initials = CreateBoUtils.getInitials(assignToRoomItem.userName)
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(assignToRoomItem.bgColor, shape = RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = initials,
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            //Avatar with photo
            AsyncImage(
                model = assignToRoomItem.userAvatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp, 32.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
        }
        // The name takes the free width on a single line, which keeps the checkbox at the row's
        // right edge.
        Text(
            text = currentTitleStr,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        // The checkbox maps isAssignSelected to On or Off. It ignores the value it is given and
        // calls onSelectChanged, just as a row tap does, so it shows a new state only after the
        // caller changes isAssignSelected.
        ZMPrismCheckbox(
            modifier = Modifier,
            checkBoxVariations = ZMCheckboxVariations.Default,
            isSelected = if (assignToRoomItem.isAssignSelected) ToggleableState.On else ToggleableState.Off,
            onValueChange = {
                assignToRoomItem.onSelectChanged()
            }
        )
    }
}
