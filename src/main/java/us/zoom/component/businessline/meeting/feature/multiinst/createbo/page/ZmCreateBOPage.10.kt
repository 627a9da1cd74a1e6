package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

/**
 * Page that renders its UI from a ZmCreateBOPageController built over this page's
 * setupViewModel().
 */
class ZmCreateBOPage(
    context: Context,
    lifecycleOwner: LifecycleOwner
) : ZmAbsComposePage(context, lifecycleOwner) {

    companion object

    /**
     * Created once, when the page is constructed, so every composition of this page reads the same
     * controller flows.
     */
    private val controller: ZmCreateBOPageController = ZmCreateBOPageController(setupViewModel())

    /**
     * Header row for the unassigned room. Tapping it toggles the fold through the controller;
     * while unfolded, the paged user list is shown below it. boStatus is only handed on to
     * unAssignedRoomItems.
     */
    @Composable
    fun unAssignedRoomLabel(boStatus: Int) {
        val modifier = Modifier
            .heightIn(min = 48.dp)
            .fillMaxWidth()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Collection pauses while the lifecycle is below STARTED, so the header stops updating
            // in the background.
            val state = controller.unassignRoomLabelStateFlow.collectAsStateWithLifecycle()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val state1 = stringResource(
                    if (readRoomState(state).isUnFold)
                        R.string.zm_ax_expand_list_528638
                    else
                        R.string.zm_ax_collapse_list_528638
                )
                // Exactly one user takes the singular string; 0, 2 or more take the plural one.
                val userCount = if (readRoomState(state).userCount.toInt() == 1) {
                    stringResource(id = R.string.zm_ax_room_user_count_528638, readRoomState(state).userCount)
                } else {
                    stringResource(id = R.string.zm_ax_room_users_count_528638, readRoomState(state).userCount)
                }
                // Accessibility text: room title, user count and fold state read as one label
                val resId1 = stringResource(
                    id = R.string.zm_ptt_accessibility_drop_list_570522,
                    readRoomState(state).roomTitle + ", " + userCount + ", " + state1
                )
                // clearAndSetSemantics drops the semantics of the icon, title and badge inside
                // this row. A screen reader announces only resId1, so any change to the visible
                // text must also be made in that label.
                Row(
                    modifier = Modifier
                        .clearAndSetSemantics { contentDescription = resId1 }
                        .clickable(
                            onClick = {
                                Logger2.log("unAssignedRoomLabel", ",onClickFold")
                                controller.onClickUnAssignedFold()
                            }
                        )
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // This contentDescription is cleared by the parent row, so it is never
                    // announced on its own.
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            if (readRoomState(state).isUnFold)
                                R.drawable.ic_unfold_room
                            else
                                R.drawable.ic_fold_room
                        ),
                        contentDescription = stringResource(
                            if (readRoomState(state).isUnFold)
                                R.string.zm_ax_expand_list_528638
                            else
                                R.string.zm_ax_collapse_list_528638
                        ),
                        tint = Color.White
                    )
                    Text(
                        text = readRoomState(state).roomTitle,
                        modifier = Modifier,
                        color = LocalZMPrismColors.current.l2(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The 16dp minimum keeps a one-digit count badge at least square; longer
                    // counts widen it by the text plus 2dp of padding on each side.
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                            .border(
                                BorderStroke(1.dp, LocalZMPrismColors.current.l2()),
                                RoundedCornerShape(6.dp)
                            )
                            .background(
                                colorResource(R.color.zm_v1_red_A120),
                                RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = readRoomState(state).userCount.toString(),
                            modifier = Modifier.defaultMinSize(minWidth = 16.dp),
                            color = LocalZMPrismColors.current.l2(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // The paging items are collected only while the room is unfolded.
            if (readRoomState(state).isUnFold) {
                // The list needs a finite maximum height, because a lazy list inside a vertically
                // scrolling parent with unbounded height throws during measure.
                val screenHeight: Dp = LocalConfiguration.current.screenHeightDp.dp
                val items = controller.unassignUserStateFlow.collectAsLazyPagingItems()
                LazyColumn(
                    modifier = Modifier
                        .heightIn(max = screenHeight)
                        .animateContentSize(),
                ) {
                    unAssignedRoomItems(items, boStatus, this@ZmCreateBOPage)
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

}
