/*
 * Renders one user entry of a room list as a horizontal row. The row has an avatar on the left, a
 * one-line name with an optional status suffix in the middle, and an optional move button on the
 * right. All content comes from the passed ZmRoomUserItem, and the composable keeps no state of
 * its own. The row reacts to the user only by calling the item's onClickMoveTo lambda. Each call
 * also emits an 8dp spacer after the row.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

@Composable
fun RoomUserRow(userItem: ZmRoomUserItem) {
    // fillMaxWidth together with the weighted name text pushes the move button to the far end, and
    // the 6dp horizontal padding applies to the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 头像
        if (StringUtils.isEmptyOrNull(userItem.userAvatarUrl)) { // 没有头像链接时显示名字缩写
            // Both avatar branches clear their semantics, so screen readers skip the picture and
            // read only the name text. Both are 32dp with 12dp rounded corners, so the row looks
            // the same size whichever branch is taken.
            Box(
                modifier = Modifier
                    .clearAndSetSemantics {}
                    .size(32.dp)
                    .background(
                        Color(CreateBoUtils.getAvatarColor(userItem.userName)),
                        RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = CreateBoUtils.getInitials(userItem.userName),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {//没有就使用图床链接
            // Crop scaling fills the 32dp square and the clip rounds the corners of the loaded
            // picture. contentDescription is null because the semantics of this element are
            // cleared anyway.
            AsyncImage(
                model = userItem.userAvatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .clearAndSetSemantics {}
                    .size(32.dp, 32.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
            )
        }
        // The empty initial value is always replaced, since the two flags pick one of four labels.
        // For example, a panelist who has not joined gets the name plus the panelist not-joined
        // suffix, while a non-panelist who has joined shows the bare name.
        var username = ""
        if (userItem.isPanelistFlagShow) {
            if (!userItem.isNotJoinedFlagShow) {
                username = userItem.userName + stringResource(id = R.string.zm_bo_partipant_label_528638)
            } else {
                username = userItem.userName + stringResource(id = R.string.zm_bo_partipant_not_joined_label_528638)
            }
        } else {
            if (!userItem.isNotJoinedFlagShow) {
                username = userItem.userName
            } else {
                username = userItem.userName + stringResource(id = R.string.zm_bo_attendee_not_joined_label_528638)
            }
        }
        // weight(1f) gives the name all width left after the avatar and button, and maxLines = 1
        // keeps long names from growing the row height.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            text = username,
            color = LocalZMPrismColors.current.textColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            maxLines = 1
        )

        // The button is composed only when canShowMoveToBtn is set, so otherwise the name text
        // expands to the row end.
        if (userItem.canShowMoveToBtn) {
            val moveToRoomString = stringResource(id = R.string.zm_txt_create_bo_move_to_528638)
            // The move-to string is passed as the format argument of the drop-list accessibility
            // string, which yields the spoken label for the button.
            val accessibilityContent = stringResource(
                R.string.zm_ptt_accessibility_drop_list_570522,
                moveToRoomString
            )
            // clickable and border come before size, so both cover the full 32dp box, while the
            // trailing 6dp padding only insets the drawn icon to 20dp. The semantics block gives
            // the button its combined accessibility label.
            Icon(
                modifier = Modifier
                    .clearAndSetSemantics { contentDescription = accessibilityContent }
                    .clickable { userItem.onClickMoveTo.invoke() }
                    .border(
                        border = BorderStroke(
                            1.dp,
                            colorResource(R.color.zm_v1_gray_2700)
                        ),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .size(32.dp)
                    .padding(6.dp),
                imageVector = ImageVector.vectorResource(R.drawable.ic_move_to_room),
                contentDescription = accessibilityContent,
                tint = Color.White
            )
        }

    }

    // The spacer sits outside the Row, so it is emitted into the caller's layout and adds the 8dp
    // gap after every user row.
    Spacer(modifier = Modifier.height(8.dp))
}
