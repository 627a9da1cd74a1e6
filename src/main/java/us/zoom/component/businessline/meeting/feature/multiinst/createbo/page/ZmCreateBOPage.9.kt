package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.videomeetings.R

@Suppress("TooManyFunctions", "UnusedPrivateMember", "LongMethod")
class ZmCreateBOPage(private val controller4: ZmCreateBOPageController,
                     private val composeStateHolder:  PageHost,
                     private val parentPage: ZmAbsComposePage
) : ZmAbsComposePage(){

    companion object

    @Composable
    private fun RoomListPanel(modifier: Modifier = Modifier, boStatus: Int) {
        val readState = controller4.unAssignedUserLabelFlow().collectAsStateWithLifecycle()
        Logger2.log("ZmCreateBOPage", ",PreOpenPanel unAssignedUserLabelFlow="+readState.value)
        val lazyPagingItems = controller4.roomLabelPagingFlow().collectAsLazyPagingItems()
        // Both states are remembered so the pending delete survives recomposition; an empty
        // ZmRoomLabelItem means no room is pending.
        val showDeleteRoomDialog = remember { mutableStateOf(false) }
        val deleteRoomItem = remember { mutableStateOf(ZmRoomLabelItem()) }
        // The dialog is composed inside the list panel, so it appears whenever either row type
        // sets the flag.
        if(showDeleteRoomDialog.value) {
            // A default-named room gets its title from the template filled with the item's index;
            // otherwise the stored name is shown as is.
            val roomName = if (deleteRoomItem.value.isDefaultName) {
                stringResource(id = R.string.zm_txt_template_room_name_528638, deleteRoomItem.value.index)
            } else {
                deleteRoomItem.value.roomName
            }
            // Confirm and dismiss both clear the flag and reset the pending item, so a later
            // dialog never shows the previous room.
            ZMAlertDialog(
                modifier = Modifier
                    .padding(horizontal = 48.dp),
                variation = ZMAlertDialogVariations.Default,
                confirmText = stringResource(id = R.string.zm_btn_ok),
                dismissText = stringResource(id = R.string.zm_btn_no),
                onConfirmBtnClicked = {
                    controller4.deleteRoom(deleteRoomItem.value.roomId)
                    showDeleteRoomDialog.value = false
                    deleteRoomItem.value = ZmRoomLabelItem()
                },
                onDismissBtnClicked = {
                    showDeleteRoomDialog.value = false
                    deleteRoomItem.value = ZmRoomLabelItem()
                },
                title = stringResource(id = R.string.zm_title_delete_contact_150672, roomName),
            )
        }

        val listState = rememberLazyListState()
        // Only the preUnassignStatus branch reads this state.
        val moveToRoomState = controller4.moveToRoomUserFlow().collectAsStateWithLifecycle()
        // In status 2 rooms can only be deleted when the controller allows it
        val showDeleteIcon = boStatus != 2 || controller4.canDeleteRooms()
        LazyColumn(
            modifier = modifier
                .padding(horizontal = 24.dp),
            state = listState,
        ){
            // Row status and panel status are separate values; both happen to use 2 here.
            val unassignStatus = 0
            val preUnassignStatus = 2
            // The count includes paging placeholders, and indexing an item can trigger the next
            // page load.
            items(lazyPagingItems.itemCount){ index ->
                val item = lazyPagingItems[index]
                // Unloaded placeholders come back null and render nothing.
                item?.let {
                    // In status 0, rows whose status is not unassignStatus are skipped entirely.
                    if(boStatus == 0 ){
                        if(item.status == unassignStatus) {
                            InChatRoomLabelItem(
                                roomLabelItem = it,
                                unAssignedUser = readState.value,
                                preCreateState = controller4.preCreateState,
                                onAssignUserToRoom = { userId, roomId,  oldRoomId ->
                                    if(roomId == oldRoomId){
                                        // The same room id for old and new means the user had no
                                        // previous room.
                                        controller4.assignUserToRoom(userId, roomId)
                                    } else {
                                        controller4.reassignUserToRoom(userId, roomId, oldRoomId)
                                    }
                                },
                                onRemoveUserFromRoom = { userId, roomId ->
                                    controller4.removeUserFromRoom(userId, roomId)
                                },
                                onMoveAllToRoom = {roomId ->
                                    controller4.moveAllToRoom(roomId)
                                },
                                showBottomDivider = lazyPagingItems.itemCount > 1
                            )
                        }
                    }
                    else if(boStatus == 1){
                        // The first lambda joins a room and the second opens the delete dialog.
                        OnGoingRoomLabelItem(it,
                            showDeleteIcon = showDeleteIcon
                        ){roomId->
                            controller4.launchJoinBOAction?.invoke(roomId)
                            // The log is written even when launchJoinBOAction is null and nothing
                            // is joined.
                            Logger2.log("ZmCreateBOPage", "Join room: $roomId")
                        }{ roomId, roomName ->
                            showDeleteRoomDialog.value = true
                            // The index stored here is the current item count, not this row's
                            // position.
                            deleteRoomItem.value = ZmRoomLabelItem(roomId, roomName, index = lazyPagingItems.itemCount)
                        }
                    } else if(boStatus == preUnassignStatus){
                        UnAssignRoomLabelItem(
                            roomLabelItem = it,
                            unAssignedUser = moveToRoomState.value,
                            moveUserToRoom = {userId, roomId, fromRoomId->
                                controller4.moveUserToRoom(userId, roomId, fromRoomId)
                            }
                        ){roomId, roomName ->
                            showDeleteRoomDialog.value = true
                            deleteRoomItem.value = ZmRoomLabelItem(roomId, roomName, index = lazyPagingItems.itemCount)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun StartedBottomPanel(boStatus: Int){
        // The spacer comes before either panel, so both layouts start 12 dp lower.
        Spacer(modifier = Modifier.height(12.dp))
        // Status 3 replaces the announce column with the upload panel.
        if(boStatus == 3) {
            publicUploadPanel()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                publicAnnouncePanel()
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
