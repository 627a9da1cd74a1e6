package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoState
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.videomeetings.R

/**
 * Compose page for assigning attendees to a target room; all state and actions come from the
 * controller.
 */
class ZmCreateBOPage(private val controller: ZmCreateBOPageController) : ZmAbsComposePage() {

    @Composable
    private fun assignToRoomPanel() {
        // Collection pauses while the lifecycle is below STARTED, and the header text updates when
        // the target room label changes.
        val headerRoomLabel = controller.getTargetRoomLabel().collectAsStateWithLifecycle()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(id = R.color.zm_v1_gray_1800),
                    RoundedCornerShape(6.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Closing calls finishAssignToRoom(false), while the Assign button passes true.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    tint = Color.White,
                    modifier = Modifier
                        .clickable(
                            onClick = { controller.finishAssignToRoom(false) }
                        )
                )
                // weight(1f) lets the title fill the width after the icon, and maxLines = 1 keeps
                // a long room label from pushing the list down.
                Text(
                    text = stringResource(
                        id = R.string.zm_txt_move_to_room_528638,
                        CreateBoUtils.getRoomLabelText(headerRoomLabel.value)
                    ),
                    fontSize = 18.sp,
                    color = colorResource(R.color.zm_v1_white),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier = Modifier
                        .weight(1f)
                )
            }
            // Paged source: rows load in pages, and any row not yet loaded reads as null.
            val listItem = controller.getUnassignUserStateFlow().collectAsLazyPagingItems()

            // weight(1f) gives the list only the height left after the header, spacers and button,
            // so the button stays on screen however long the list grows.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .animateContentSize()
                    .padding(horizontal = 24.dp)
            ) {
                // Reading listItem[index] is what tells paging which range is in view, so keep the
                // indexed access rather than copying the list.
                items(listItem.itemCount) { index ->
                    val item = listItem[index]
                    // A null row is a placeholder for data not yet loaded and renders nothing
                    // until its page arrives.
                    item?.let { attendeeLabelItem ->
                        if (attendeeLabelItem.inAssignRoomLabel) {
                            // Render item
                            ZmLabelItemTemplate(
                                attendeeLabelItem,
                                selectable = true,
                                isSelected = {
                                    attendeeLabelItem.isChecked.value
                                },
                                onClick = {
                                    controller.toggleUserSelection(attendeeLabelItem.id)
                                }
                            )
                        } else {
                            // Users not marked inAssignRoomLabel also show the room they are
                            // already assigned to; they remain selectable.
                            ZmLabelItemTemplate(
                                attendeeLabelItem,
                                selectable = true,
                                isSelected = {
                                    attendeeLabelItem.isChecked.value
                                },
                                roomLabel = attendeeLabelItem.assignedRoom,
                                onClick = {
                                    controller.toggleUserSelection(attendeeLabelItem.id)
                                }
                            )
                        }
                    }
                }
            }

            Spacer(
                modifier = Modifier.height(12.dp)
            )

            // Render button
            ZMPrismButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                enabled = controller.isAssignEnabled(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = stringResource(id = R.string.zm_txt_assign_528638),
                onClick = { controller.finishAssignToRoom(true) },
            )

            Spacer(
                modifier = Modifier.height(12.dp)
            )
        }
    }

    companion object {
        // Accessors for values held in delegated compose states
        private fun readLong(state: MutableState<Long>): Long {
            return state.value
        }

        private fun readCreateBoState(state: State<CreateBoState>): CreateBoState {
            return state.value
        }

        private fun writeLong(state: MutableState<Long>, value: Long) {
            state.value = value
        }

        private fun readConfigs(state: State<CreateBoConfigs>): CreateBoConfigs {
            return state.value
        }

        private fun writeBoolean(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        private fun currentConfigs(state: State<CreateBoConfigs>): CreateBoConfigs {
            return state.value
        }

        private fun latestConfigs(state: State<CreateBoConfigs>): CreateBoConfigs {
            return state.value
        }
    }
}
