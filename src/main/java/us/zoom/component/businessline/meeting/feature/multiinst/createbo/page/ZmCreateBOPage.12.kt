package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.PreCreateRadioPanel
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

class ZmCreateBOPage(activity: ZmBaseComposeActivity, hostPage: ZmAbsComposePage? = null) :
    ZmAbsComposePage(activity, hostPage) {

    companion object {
        private const val TAG = "ZmCreateBOPage"
    }

    @Composable
    private fun WBPreCreateCenterContent(modifier: Modifier = Modifier, boConfigs: CreateBoConfigs) {
        val includeAttendee =
            stringResource(id = R.string.zm_txt_create_bo_include_528638)

        val createBOAttendee =
            stringResource(id = R.string.zm_txt_create_bo_include_attendee_528638)

        val createBOPanellist =
            stringResource(id = R.string.zm_txt_create_bo_panelist_only_528638)
        val mWbRadioIndex17 = if(boConfigs.containAttendee) ZmPreCreateRadioEnum.FIRST else ZmPreCreateRadioEnum.SECOND
        Logger2.log(TAG, ",WBPreCreateCenterContent pIndex==" + mWbRadioIndex17)
        // The attendee text is the FIRST option and the panelist-only text is the SECOND, which
        // matches how the flag is mapped above.
        val includeItem =
            ZmPreCreateOptionItem(includeAttendee,mWbRadioIndex17,createBOAttendee,createBOPanellist,
                onSelectChanged = {controller().onIncludeSelected(it)})

        val createBOPanelistAssignment =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_528638)
        val createBOPanelistAssignmentAuto =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638)
        val createBOPanelistAssignmentManually =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_manually_528638)
        val createBOPanelistAssignmentChoose =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_choose_528638)

        // Map the panelist mode to the selected radio option
        val mWbRadioIndex2 = when (boConfigs.panelistMode) {
            1 -> ZmPreCreateRadioEnum.FIRST
            // Mode 2 selects the third option ("choose") only when panelists may pick their own
            // room; otherwise it selects the second ("manually"). Mode 1 and any unrecognised
            // value both fall back to the first ("auto").
            2 -> {
                if(boConfigs.allowPanelistChooseRoom)
                    ZmPreCreateRadioEnum.THIRD
                else
                    ZmPreCreateRadioEnum.SECOND
            }
            else -> ZmPreCreateRadioEnum.FIRST
        }
        // The option texts must stay in the order auto, manually, choose, because the radio enum
        // picks them by position (FIRST, SECOND, THIRD).
        val assignParticipantsItem =
            ZmPreCreateOptionItem(createBOPanelistAssignment,mWbRadioIndex2,createBOPanelistAssignmentAuto,
                createBOPanelistAssignmentManually, createBOPanelistAssignmentChoose,
                isOptionTextEnable  = true,
                onSelectChanged = {
                    controller().onPanelistAssignmentSelected(it)
                })

        // The column scrolls because up to three panels, each followed by 24dp of spacing, may not
        // fit on the screen.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PreCreateRadioPanel(includeItem)
            Spacer(modifier = Modifier.height(24.dp))
            PreCreateRadioPanel(assignParticipantsItem)
            Spacer(modifier = Modifier.height(24.dp))
            // This panel and its strings exist only when attendees are included. That is the same
            // flag that puts the include panel on its first option, so switching the include
            // choice depends on recomposition to show or hide this block.
            if (boConfigs.containAttendee) {
                val attendeeAssignmentChoose =
                    stringResource(id = R.string.zm_txt_create_bo_attendee_Assignment_528638)
                val attendeeAssignmentChooseAuto =
                    stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638)
                val attendeeAssignmentChooseChoose =
                    stringResource(id = R.string.zm_txt_create_bo_attendee_Assignment_choose_528638)
                val attendeeMode = boConfigs.attendeeMode
                // Attendees get only two options: mode 1 selects the first ("auto"), and any other
                // value, including 0, selects the second ("choose").
                val assignAttendeeItem = ZmPreCreateOptionItem(attendeeAssignmentChoose,
                    if (attendeeMode == 1) ZmPreCreateRadioEnum.FIRST else ZmPreCreateRadioEnum.SECOND,
                    attendeeAssignmentChooseAuto, attendeeAssignmentChooseChoose,
                    onSelectChanged = {controller().onAttendeeAssignmentSelected(it)})
                PreCreateRadioPanel(assignAttendeeItem)
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * This offers only the panelist assignment panel. There is no include choice and no attendee
     * panel.
     */
    @Composable
    private fun MBPreCreateContent(boConfigs: CreateBoConfigs) {
        val panelistAssignmentChoose =
            stringResource(id = R.string.zm_txt_create_meeting_bo_Assignment_958204)
        val panelistAssignmentChooseAuto =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638)
        val panelistAssignmentChooseChoose =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_manually_528638)
        val panelistAssignmentChooseChoose2 = stringResource(id = R.string.zm_txt_create_meeting_bo_Assignment_choose_958204)
        val panelistMode = boConfigs.panelistMode
        val assignPanelItem =
            ZmPreCreateOptionItem(
                panelistAssignmentChoose,
                 when (panelistMode) {
                    // This mapping repeats the one in WBPreCreateContent, so the two must be
                    // changed together.
                    1 -> ZmPreCreateRadioEnum.FIRST
                    2 ->
                    {
                        if(boConfigs.allowPanelistChooseRoom)
                            ZmPreCreateRadioEnum.THIRD
                        else
                            ZmPreCreateRadioEnum.SECOND
                    }
                    else -> ZmPreCreateRadioEnum.FIRST
                },
                panelistAssignmentChooseAuto,
                panelistAssignmentChooseChoose,
                panelistAssignmentChooseChoose2,
                isOptionTextEnable = true,
                onSelectChanged = {controller().onPanelistAssignmentSelected(it)}
            )

        PreCreateRadioPanel(assignPanelItem)
        Spacer(modifier = Modifier.height(24.dp))
    }

}
