package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.UnAssignRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.videomeetings.R

class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val parentPage: ZmAbsComposePage
) : ZmAbsComposePage() {
    
    @Composable
    private fun showStoppingBottomPanel() {
        // Seeded once from the controller per composition; later recompositions keep this state
        // instead of re-reading the remaining seconds.
        val countdown = remember { mutableStateOf(controller.remainingCloseSeconds()) }
        val value = readLongState(countdown)
        // Keyed on the current value, so each change cancels the running effect and launches the
        // countdown again with the same state.
        LaunchedEffect(value) {
            showStoppingBottomPanelCountdown(countdown)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(colorResource(R.color.zm_v1_yellow_650)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Box(modifier = Modifier.align(Alignment.Center)) {
                    Image(
                        painter = painterResource(id = R.drawable.zm_ic_warning),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clearAndSetSemantics {

                            },
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = if (readLongState(countdown) > 0) {
                            stringResource(id = R.string.zm_txt_bo_room_close_tip_528638, readLongState(countdown))
                        } else {
                            stringResource(id = R.string.zm_txt_bo_room_closed_soon_tip_528638)
                        },
                        modifier = Modifier.padding(horizontal = 32.dp)
                    )
                }

            }
        }

    }

    @Composable
    private fun PreCreatePanel() {
        // Collection pauses while the lifecycle is below STARTED, so the form may show the last
        // value until it resumes.
        val roomLabeState = controller.roomLabelFlow().collectAsStateWithLifecycle()
        // Padding comes before background, so the gray fill covers only the area inside the 24dp
        // side insets.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .background(colorResource(id = R.color.zm_v1_gray_1800)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            preCreateTopContent()
            if (controller.isWbPreCreateEnabled()) {
                // weight(1F) gives this content the height left between the top and bottom
                // sections.
                renderWbPreCreateCenterContent(modifier = Modifier
                    .weight(1F)
                    .fillMaxWidth(), readFormData(roomLabeState))
            } else {
                renderMbPreCreateContent(readFormData(roomLabeState))
            }
            preCreateBottomContent()
        }
    }

    /**
     * These forward to the page or shared helpers so callers holding only a page or state can
     * reach them.
     */
    companion object {

        @Composable
         fun showPage(page: ZmCreateBOPage, instId: Int) = page.showBoStartedPanel(instId)

        @Composable
        fun showPanel(page: ZmCreateBOPage, instId: Int) = page.showPreOpenPanel(instId)

        fun getRoomLabelItem(state: MutableState<ZmRoomLabelItem?>) = readRoomLabelItem(state)

        fun getRemainingTime(state: MutableState<Long>) = readLong(state)

        fun getCloseCountdownState(state: MutableState<Long>) = readLongState(state)

        fun getRoomDetails(state: State<UnAssignRoomLabelItem?>) = stateValue(state)

        fun getPanelState(state: State<CreateBoConfigs?>) = readFormSelection(state)
    }

}
