package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoreOptionItem
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

// Draws the more-options bottom sheet: its title, the recreate, add-room, options and cancel rows,
// and their dividers. The title takes focus when the sheet is first shown.
@Composable
fun MoreOptionBottomSheet(
    moreOptionItem: ZmMoreOptionItem,
) {
    // Padding comes before background, so the rounded gray panel is drawn inside the 24dp side
    // insets rather than to the screen edges.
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

        // remember keeps one FocusRequester across recompositions, so the requester attached to
        // the title stays the one that later gets the focus request.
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
        // LaunchedEffect(Unit) runs once, after the first composition is applied, so the
        // focusRequester modifier is already attached when requestFocus is called. Recompositions
        // do not move focus back to the title.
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
            // The clickable sits before clearAndSetSemantics, so its click action is not among the
            // semantics that get cleared. The screen reader then reads only the composed "button"
            // description. Because fillMaxWidth and clickable come before the padding, the whole
            // row width, including the 12dp start inset, can be tapped.
            Text(
                text = stringResource(id = R.string.zm_txt_recreate_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        moreOptionItem.onClickRecreateCallback.invoke()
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
            // The 12dp horizontal padding keeps the divider lined up with the row text instead of
            // spanning the full panel width.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.zm_v1_gray_1200)
            )
            // add room
            Spacer(modifier = Modifier.height(12.dp))
            val addRoomDes = "${stringResource(id = R.string.zm_accessibility_button_99142, stringResource(id = R.string.zm_txt_add_room_528638))}"
            // When canAddRoom is false, taps are ignored and the text turns DarkGray. The spoken
            // description stays the same either way.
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
            // This trailing spacer mirrors the top one, leaving 12dp above the first row and below
            // the last row inside the panel.
            Spacer(modifier = Modifier.height(12.dp))
        }
        // cancel
        val cancel = stringResource(id = R.string.zm_btn_cancel_160917)
        val cancelDes = "${stringResource(id = R.string.zm_accessibility_button_99142, stringResource(id = R.string.zm_btn_cancel_160917))}"
        // Cancel sits outside the inner panel and has no start padding, because it is centered
        // across the full sheet width.
        Text(
            text = cancel,
            modifier = Modifier
                .clickable {
                    // The tap is logged before the callback runs, so the log entry is written even
                    // if the callback closes the sheet.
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
