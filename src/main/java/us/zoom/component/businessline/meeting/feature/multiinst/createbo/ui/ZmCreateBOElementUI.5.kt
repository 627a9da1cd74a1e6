package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.prism.compose.theme.LocalZMPrismColors

@Composable
internal fun RenderMoveToRoomItem(currentItem: ZmMoveToRoomItem) {
    // 001.房间名称字符串
    val roomName =
        if (currentItem.isAskToJoinValue) {
            // The ask-to-join suffix is appended with no separator, and the result feeds both the
            // visible name and the spoken label.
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

    // Spoken order is name, count, then selection state, joined with single spaces.
    val composedContentDescription = "$roomName $roomUserCount $selectedDescription"

    // clearAndSetSemantics drops the semantics of the texts and icons inside, so a screen reader
    // announces only the one combined label below.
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
        // weight(1f) takes all leftover width, pinning the count and checkmark to the row's end.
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
            // No description, because the row label already speaks the count.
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

        // Hidden with alpha 0 rather than left out, so the checkmark keeps its 13x10 dp slot plus
        // padding and the name and count do not shift when selection toggles.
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
