/*
 * Turns off all AI features at once, building on the turn-off-with-delete-assets dialog.
 * turnOffAic flags summary and questions as stopped by the current user when each is on. It then
 * switches features for the current meeting using the inherited aicOption, sends a unite request,
 * and finally calls the parent's turnOffAic. refreshContent rebuilds the hint text from which
 * features are on and whether cloud recording is running, narrowing those flags by permission only
 * when assets control is enabled.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;

public class ZmAicTurnOffAllFeaturesDialogFragment extends ZmAicTurnOffWithDeleteAssetsDialogFragment {

    @NonNull
    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOffAllFeaturesDialogFragment;
    }

    @Override
    protected void turnOffAic(boolean isDeleteSummary) {

        // The action code passed to switchAicFeatures is always 1 here.
        final int action = 1;

        // The stopped-by-myself flag is set only for features that are currently on, and it is set
        // before the switch call below.
        if(ConfHelper2.isSummaryOn()){
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStopFeatureByMyself(1, true);
        }

        if(ConfHelper2.isQuestionsOn()){
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStopFeatureByMyself(2, true);
        }

        // The switch uses the SDK's current meeting, not the dialog's meeting field, together with
        // the inherited aicOption and the user's delete choice.
        MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().switchAicFeatures(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo(), aicOption, isDeleteSummary, action);

        AicUniteManager.getInstance().sendUniteRequest(4, isDeleteSummary, true, 0L, aicOption, "");

        // The parent's logic runs last, after this class has already issued its switch and unite
        // request.
        super.turnOffAic(isDeleteSummary);
    }

    @Override
    protected void refreshContent() {
        // Without an activity the hint cannot be built, so the dialog closes instead.
        FragmentActivity activity = getActivity();
        if (null == activity) {
            dismiss();
            return;
        }

        boolean isSummaryAllowed = AiCompanionStateUtils.isCompanionSummaryAllowed(meeting);
        boolean isQuestionAllowed = AiCompanionStateUtils.isCompanionQueryAllowed(meeting);
        
        boolean isSummaryOn = ConfHelper2.isSummaryOn();
        boolean isQuestionOn = ConfHelper2.isQuestionsOn();

        ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        // A null record manager counts as not recording on cloud.
        RecordMgr recordMgr = confInstMgr.getConfInst(1).getRecordMgr();
        boolean isRecordingOnCloud = ConfHelper2.isCloudRecordingEnabled() && recordMgr != null && recordMgr.recordingMeetingOnCloud();
        // Without assets control the raw on states are used. With it, each state must also be
        // allowed, so a summary that is on but not allowed becomes false, and cloud recording
        // additionally requires canDeleteCloudRecording. In both cases fromMenu suppresses the
        // recording part of the hint.
        if (!ConfHelper2.isAicAssetsControlEnabled()) {
            updateHintText(activity, isSummaryOn, isQuestionOn, isRecordingOnCloud && !fromMenu);
            return;
        }

        isSummaryOn &= isSummaryAllowed;
        isQuestionOn &= isQuestionAllowed;
        boolean isCloudRecordingOn  = ConfHelper2.canDeleteCloudRecording() && isRecordingOnCloud;

        updateHintText(activity, isSummaryOn, isQuestionOn, isCloudRecordingOn && !fromMenu);
    }
}
