/*
 * Answers a received turn-off request as accepted, then writes the reduced AI Companion option
 * through the host option setter before the parent class's turn-off runs. Closing the dialog
 * instead answers the request as rejected.
 */
package us.zoom.aicplus.conf.dialog.receive;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOffWithDeleteAssetsDialogFragment;
import us.zoom.aicplus.conf.utils.AicPlusConfSdkHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;

public class ZmReceiveAicTurnOffDialogFramgent extends ZmAicTurnOffWithDeleteAssetsDialogFragment {

    @Override
    protected void turnOffAic(boolean deleteAssets) {
        // Responds only when a request id and a nonzero sender id exist, so a turn-off not tied to
        // a request sends no answer.
        if (reqId != null && userId != 0) {
            AicPlusConfSdkHelper.INSTANCE.respondToRequest(reqId, userId, switchAction, true);
        }

        if (ConfHelper2.shouldClearAicOption256()) {
            // Clears bit 0x100 only; for example 0x1A0 becomes 0xA0.
            aicOption &= ~0x100L;
        }

        // Marks query (feature 2) and summary (feature 1) as stopped by this user, but only for
        // features that have already started.
        if (ConfHelper2.isQueryStarted()) {
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStopFeatureByMyself(2, true);
        }

        if (ConfHelper2.isSummaryStarted()) {
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStopFeatureByMyself(1, true);
        }

        updateAicSetting(deleteAssets);

        // The parent's turn-off runs only after the option has been written.
        super.turnOffAic(deleteAssets);
    }

    protected void updateAicSetting(boolean deleteAssets) {
        // The request to turn off is answered by the host side, as ZmAicSelfClickTurnOffDialogFragment does for a host.
        MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().setAiCompanionOptionAsHost(
                MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo(), aicOption, deleteAssets);
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmReceiveAicTurnOffDialogFramgent;
    }

    @Override
    protected void closeDialog() {
        // Declining sends the same response with false before the parent closes the dialog.
        if (reqId != null && userId != 0) {
            AicPlusConfSdkHelper.INSTANCE.respondToRequest(reqId, userId, switchAction, false);
        }
        super.closeDialog();
    }
}
