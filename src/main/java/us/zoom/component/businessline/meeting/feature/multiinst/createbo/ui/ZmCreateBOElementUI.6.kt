package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateRadioItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.checkbox.ZMCheckboxVariations
import us.zoom.prism.compose.widgets.checkbox.ZMPrismCheckbox
import us.zoom.prism.compose.widgets.radiobutton.ZMRadioButton
import us.zoom.videomeetings.R

@Composable
fun TextRadio(radioItem: ZmPreCreateRadioItem) {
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
                // This replaces the semantics of the row and all its children, so a screen reader
                // treats the row as one node and reads only the item's description.
                contentDescription = radioItem.description
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio's own semantics are cleared so it is not a separate focus stop. A tap on the
        // radio calls the same onClick as a tap on the row.
        ZMRadioButton(
            modifier = Modifier.clearAndSetSemantics { },
            isSelected = radioItem.isSelectedValue,
            onClick = { radioItem.onClick() }
        )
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

@Composable
fun AssignToRoomUserRow(
    assignToRoomItem: ZmRoomUserItem,
) {
    val currentTitleStr = if (assignToRoomItem.isPanelistFlag) {
        // The label is joined straight onto the name with no separator. The same string is used
        // for both the visible text and the description.
        assignToRoomItem.userNameValue + stringResource(R.string.zm_bo_partipant_label_528638)
    } else {
        assignToRoomItem.userNameValue
    }
    val currentSelectStatusStr = if (assignToRoomItem.isAssignSelectedFlag)
        stringResource(R.string.zm_msg_checked_292937)
    else stringResource(R.string.zm_msg_not_checked_292937)
    // The checked state goes after the title, separated by a space.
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
        // An empty avatar URL falls back to initials on the item's background color.
        if (StringUtils.isEmpty(assignToRoomItem.userAvatarUrl)) {
            //Avatar without photo
            val initials = CreateBoUtils.getInitials(assignToRoomItem.userNameValue)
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
        // weight(1f) with maxLines = 1 keeps a long name to one line, so the checkbox stays in the
        // row.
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
        // The state shown comes only from isAssignSelectedFlag. Tapping the checkbox or the row
        // calls onSelectChanged, and the box flips only once the item's flag changes.
        ZMPrismCheckbox(
            modifier = Modifier,
            checkBoxVariations = ZMCheckboxVariations.Default,
            isSelected = if (assignToRoomItem.isAssignSelectedFlag) ToggleableState.On else ToggleableState.Off,
            onValueChange = {
                assignToRoomItem.onSelectChanged()
            }
        )
    }
}
