package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

class ZmCreateBOPage(private val controller: ZmCreateBOPageController) : ZmAbsComposePage() {

    /**
     * Check mark opacity: fully shown when selected, fully transparent otherwise.
     */
    companion object {
        private const val ALPHA_SHOW = 1.0f
        private const val ALPHA_HIDE = 0.0f
    }

    /**
     * Row for choosing the main session as the target. The highlight and the check mark both
     * follow controller.reAssignUserJoinIndex(), so they always agree.
     */
    @Composable
    private fun MoveMainSession() {
        // Order matters: the background comes after clip, so it is drawn with the 6dp rounded
        // corners. The clickable comes before clip, so its press indication is not clipped to that
        // shape.
        val modifiers = Modifier
            .clickable {
                controller.onSelectMainSession()
            }
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(6.dp)).run {
                // The row is highlighted while the main session is the selected target
                val bg =
                    if (controller.reAssignUserJoinIndex()) LocalZMPrismColors.current.selectedBackground()
                    else Color.Transparent
                background(
                    bg
                )
            }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifiers
        ) {
            Text(
                text = stringResource(R.string.zm_txt_bo_room_main_session_528638),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics { },
                color = LocalZMPrismColors.current.l2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Image(
                painterResource(id = R.drawable.ic_move_to_room_selected),
                "selected",
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                    .size(width = 13.dp, height = 10.dp)
                    .alpha(
                        if (controller.reAssignUserJoinIndex()) ALPHA_SHOW else ALPHA_HIDE
                    )
                    .clearAndSetSemantics { },
                contentScale = ContentScale.Crop
            )
        }
    }

}
