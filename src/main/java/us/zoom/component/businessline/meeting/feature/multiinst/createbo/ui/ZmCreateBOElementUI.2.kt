package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.prism.compose.widgets.textfield.TextFieldSize
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.videomeetings.R

/**
 * Header row for one room and, below it, that room's user list. When isEditingName is false the
 * header shows the name, the user count and the room actions. When it is true the header shows a
 * rename field with cancel and save buttons.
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
                // Template rooms get their displayed name from the index, not from roomName.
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
                // Only a count of exactly 1 uses the singular string. Zero and larger counts use
                // the plural one.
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
                // Name, count and fold state are joined with ", " into one announcement.
                // clearAndSetSemantics on the row below drops the icon's and texts' own
                // descriptions so they are not read a second time.
                val listAccessibility = stringResource(
                    id = R.string.zm_ptt_accessibility_drop_list_570522,
                    "${roomName}, ${roomUserCount}, $expandListContentDes"
                )
                // This whole area toggles folding. weight(1F) lets it take the leftover width,
                // which keeps the action buttons pushed to the end of the row.
                Row(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = listAccessibility
                        }
                        .clickable {
                            Logger2.log("RoomLabelRow", ",onClickFlod")
                            labelItem.onClickFold.invoke()
                        }
                        .weight(1F),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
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

                // Edit and delete are shown for every status except 3. Status 2 also adds the join
                // button further down.
                if (labelItem.peekBoStatus() != 3) {

                    val healBoRoomEditDes = stringResource(
                        id = R.string.zm_accessbility_new_bo_edit_room_914017,
                        roomName
                    )
                    val healBoBtnAccessibility = stringResource(
                        id = R.string.zm_ptt_accessibility_drop_list_570522, healBoRoomEditDes
                    )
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
                // Join and assign are mutually exclusive. Join is shown only for status 2, and
                // assign only when the status is not 2 and canShowAssignBtn is true.
                if (labelItem.peekBoStatus() == 2) {
                    val buttonName = if (labelItem.isJoined()) {
                        stringResource(id = R.string.zm_txt_bo_joined_528638)
                    } else {
                        stringResource(id = R.string.zm_bo_btn_join_bo)
                    }
                    // clearAndSetSemantics replaces the button's own semantics, including its
                    // disabled state, so "disabled" has to be written into the description text
                    // for screen readers to announce it.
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
                if (labelItem.peekBoStatus() == 3) {
                    labelItem.onClickCancelEdit.invoke()
                    // This return leaves RoomLabelRow entirely, so the user list below is not
                    // composed on this pass either, even when the room is unfolded.
                    return
                }
                val focusManager = LocalFocusManager.current
                val keyboardController = LocalSoftwareKeyboardController.current
                // Remembered so the same requester stays attached across recompositions while
                // typing.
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
                                // The text is cut rather than the edit being rejected. For
                                // example, pasting 60 characters passes only the first 50 to
                                // onNameChanged.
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
                        placeholder = {},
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
                    // Keyed on Unit, so focus is requested once each time the edit row enters
                    // composition, not on every keystroke. It runs after the focusRequester
                    // modifier above has been attached.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                    Spacer(modifier = Modifier.width(8.dp))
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

        // The list is composed only while the room is unfolded and paging data exists. With null
        // items nothing is shown, even when unfolded.
        if (labelItem.unFold && userPagingItems != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // The height is capped at the screen height, so the nested lazy list always has a
            // finite maximum even when its parent measures it with unbounded height.
            LazyColumn(
                modifier = Modifier
                    .heightIn(
                        max = LocalConfiguration.current.screenHeightDp.dp
                    )
                    .animateContentSize()
            ) {
                // Items are emitted by index. RoomLabelRowUserItem reads each one, which lets
                // paging load further pages as rows come into view.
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
 * Header and list for users not in any room. It has no rename, delete, join or assign controls,
 * and when isEditingName is true the header row stays empty.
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
                // Singular only when the count is exactly 1, as in RoomLabelRow.
                val roomUserCount = if (roomLabelItem.userCount == 1) {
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
            LazyColumn(
                modifier = Modifier
                    .heightIn(
                        min = 0.dp,
                        max = LocalConfiguration.current.screenHeightDp.dp
                    )
                    .animateContentSize()
            ) {
                // plusEdgeHorizontal = true also makes canMoveTo true in RoomLabelRowUserItem. No
                // move callback is passed, though, so tapping move here does nothing.
                items(items.itemCount) {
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
 * Renders one user of a room list. index must be below items.itemCount.
 */
@Composable
private fun RoomLabelRowUserItem(
    items: LazyPagingItems<ZmRoomUserItem>,
    roomLabelItem: ZmRoomLabelItem,
    index: Int,
    plusEdgeHorizontal: Boolean = false,
    onclicMoveTo: ((ZmRoomUserItem) -> Unit)? = null
) {
    // A null entry is a placeholder for a page still loading, and nothing is rendered for it until
    // the data arrives.
    val roomUserItem = items[index] ?: return
    val context = LocalContext.current
    // Moving is allowed when the room permits it, and always for rows created with
    // plusEdgeHorizontal.
    val canMoveTo = roomLabelItem.canMoveTo || plusEdgeHorizontal
    // The more icon is shown for root rooms or for the current user's own row. Its disabled flag
    // is the exact inverse, so it is either visible and enabled or hidden and disabled.
    val roomUserMoreActionVisible = roomLabelItem.root || roomUserItem.isCurrentUser
    RoomUserRow(
        userImageHolder = roomUserItem.userImageHolder,
        userName = roomUserItem.nickName,
        isCurrentUser = roomUserItem.isCurrentUser,
        userStatus = roomUserItem.getUserStatusTisStr(
            context,
            roomLabelItem.canShowUserStatus
        ),
        onClickMoveTo = {
            if (canMoveTo) onclicMoveTo?.invoke(roomUserItem) else Unit
        },
        addEdgeHorizontal = plusEdgeHorizontal,
        onClickMore = {
            roomLabelItem.onClickMore(roomUserItem)
        },
        isMoveToDisable = !canMoveTo,
        showMoreIcon = roomUserMoreActionVisible,
        isMoreIconDisable = !roomUserMoreActionVisible
    )

}
