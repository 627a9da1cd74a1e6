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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import kotlin.text.take
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.videomeetings.R

class ZmCreateBOPage(private val controller: ZmCreateBOPageController) : ZmAbsComposePage() {

    /**
     * Bottom row with a full-width open-room button and a square more-options button; both clicks
     * go straight to the controller.
     */
    @Composable
    fun preOpenBottomPanel() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Open room button
            ZMPrismButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = stringResource(R.string.zm_txt_open_room_528638),
                onClick = {
                    controller.U0()
                }
            )

            // The open button's weight(1f) takes the width left after this 12dp gap and the 48dp
            // icon button.
            Spacer(modifier = Modifier.width(12.dp))

            // More options button
            IconButton(
                onClick = {
                    controller.G0()
                },
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.zm_v1_gray_1400),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .size(48.dp)
            ) {
                // A 24dp icon centred in the 48dp rounded square.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_grid_more),
                    contentDescription = stringResource(R.string.zm_msg_more_option_212576),
                    tint = colorResource(R.color.zm_v1_white),
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }

    /**
     * Panel for choosing a room; close and Move both call controller.b, with false and true.
     */
    @Composable
    private fun moveToRoomPanel() {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
        // the title updates only while the page is visible.
        val uiState = controller.h0().collectAsStateWithLifecycle()
        // Paged users feed the list below; collectAsLazyPagingItems loads pages as rows scroll
        // into view.
        val lazyPagingUsers = controller.V().collectAsLazyPagingItems()
        
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(R.color.zm_v1_gray_1800),
                    shape = RoundedCornerShape(6.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header with close button and title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Close button
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                    contentDescription = stringResource(R.string.zm_btn_close),
                    modifier = Modifier.clickable { controller.b(false) },
                    tint = Color.White
                )

                // Title with the user name, cut to 25 characters
                val truncatedUserName = uiState.value.userNameValue
                // Names longer than 25 characters are cut to 25 and get "...", so a 30-character
                // name shows as 28 characters; a name of exactly 25 stays whole. truncatedUserName
                // still holds the full, uncut name at this point.
                val displayUserName = if (truncatedUserName.length > 25) {
                    "${truncatedUserName.take(25)}..."
                } else {
                    truncatedUserName
                }
                
                // weight(1f) gives the title whatever width the close icon leaves, and maxLines =
                // 1 keeps it on one line even after the cut.
                Text(
                    text = stringResource(R.string.zm_txt_reassign_to_room_528638, displayUserName),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.zm_v1_white),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier.weight(1f)
                )
            }

            // weight(1f) lets the list fill the space between the header and the Move button, so
            // the button stays at the bottom however many rows load.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .animateContentSize()
                    .padding(horizontal = 24.dp)
            ) {
                // The outer page is named explicitly because inside the LazyColumn block `this` is
                // the LazyListScope.
                moveToRoomPanelContent(lazyPagingUsers, this@ZmCreateBOPage)
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Move button
            ZMPrismButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                enabled = controller.P(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = stringResource(R.string.zm_txt_move_528638),
                onClick = {
                    controller.b(true)
                }
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    companion object
}
