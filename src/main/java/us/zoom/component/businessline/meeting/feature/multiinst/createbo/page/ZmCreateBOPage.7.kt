package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.videomeetings.R

class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
) : ZmAbsComposePage() {

    companion object

    @Composable
    private fun PreCreateBottomContent() {
        // The tip and its spacer are added or dropped together.
        val tipVisible = controller.isPreCreateTipVisible()
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (tipVisible) {
                Text(
                    text = perRoomStr,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalZMPrismColors.current.h2(),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
                // The 8dp gap exists only with the tip, so the button sits at the top when the tip
                // is hidden.
                Spacer(modifier = Modifier.height(8.dp))
            }

            val createButtonText = stringResource(id = R.string.zm_txt_create_bo_528638)
            ZMPrismButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = createButtonText,
                onClick = { controller.onClickCreateRooms() },
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    @Composable
    private fun MainView() {
        // Collection pauses while the lifecycle is below STARTED, and each new value recomposes
        // this view.
        val mainPageType by controller.getMainPageTypeFlow().collectAsStateWithLifecycle()
        // A value of 0 renders nothing at all, not even the full-size Box, so no panel is shown.
        if (mainPageType == 0) {
            return
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Pre-create state is checked before the page type, so it takes precedence whatever
            // the type is.
            if (controller.isPreCreateState()) {
                preCreatePanel()

            } else {
                // PreOpen / BoStarted
                if (mainPageType == 1) {
                    // This order sets precedence when several flags are true: options settings,
                    // then recreate, then assign, then move. The pre-open panel shows only when
                    // none of them is set.
                    if (controller.isOptionsSettingsShown()) {
                        optionsSettingsPanel()
                    } else if (controller.isRecreateShown()) {
                        recreatePanel()
                    } else if (controller.isAssignToRoomShown()) {
                        assignToRoomPanel()
                    } else if (controller.isMoveToRoomShown()) {
                        moveToRoomPanel()
                    } else {
                        showPreOpenPanel(mainPageType)
                    }
                } else if (mainPageType == 2 || mainPageType == 3) {
                    // Types 2 and 3 share one layout that offers only the assign and move
                    // overlays. Any other non-zero type leaves the Box empty.
                    if (controller.isAssignToRoomShown()) {
                        assignToRoomPanel()
                    } else if (controller.isMoveToRoomShown()) {
                        moveToRoomPanel()
                    } else {
                        showBoStartedPanel(mainPageType)
                    }
                }
            }
        }
    }
}
