package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoreOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.moreOptionBottomSheet
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

/**
 * Compose page that reads all of its state from the controller and passes every click back to it.
 */
class ZmCreateBOPage(private val controller: ZmCreateBOPageController): ZmAbsComposePage() {

    @Composable
    override fun MainPage() {
        super.MainPage()

        mainView()
    }


    /**
     * Room list with the pre-open bottom panel, or the more-option sheet while it is shown.
     */
    @Composable
    private fun PreOpenPanel(boStatus: Int) {

        // A click anywhere in this column that no child handles asks the controller to hide the
        // more-option sheet.
        Column(
            modifier = Modifier
                .clickable { controller.checkAndHideMorePanelView() }
                .fillMaxSize()
                .background(
                    colorResource(
                        id = R.color.zm_v1_gray_1800
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // weight(1f) gives the room list only the height left after the bottom panel is
            // measured, so the panel stays visible below a long list.
            roomListPanel(Modifier.weight(1f).fillMaxWidth(), boStatus)

            // The pre-open panel and the more-option sheet are never shown together.
            if (!controller.isMorePanelShown()) {
                Spacer(modifier = Modifier.height(24.dp))
                preOpenBottomPanel()
                Spacer(modifier = Modifier.height(24.dp))
            } else {

                // Cancel needs two things: boStatus is not 2 or some rooms have stopped, and the
                // current count is under 200. For example, boStatus 2 with no stopped rooms, or a
                // count of 200, disables it.
                val enableCancelBo =
                    (boStatus != 2 || controller.isHasStoppedRooms())
                            && controller.getCurrentCount() < 200L
                moreOptionBottomSheet(
                    ZmMoreOptionItem(
                        onClickRecreate = {
                            Logger2.log("onClickRecreate", "onClickRecreate")
                            controller.onClickRecreate()
                        },
                        onClickDifferentOptions = {
                            controller.onClickDifferentOptions()
                        },
                        onClickAutoAssign = {
                            controller.onClickAutoAssign()
                        },
                        onClickCancel = {
                            Logger2.log("onClickCancel", "onClickCancel")
                            controller.onClickCancel()
                        },
                        enableCancel = enableCancelBo
                    )
                )
            }
        }
    }


    /**
     * Room list with the bottom panel of a started session.
     */
    @Composable
    private fun BoStartedPanel(boStatus: Int) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(
                        id = R.color.zm_v1_gray_1800
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same weight keeps the started panel in view below the list.
            roomListPanel(Modifier.weight(1f).fillMaxWidth(), boStatus)
            startedBottomPanel(boStatus)
        }
    }


    companion object
}
