/*
 * Turn-off dialog for the local user's own click. It reuses the parent receive turn-off dialog but
 * changes how the setting is sent and when the dialog closes. updateAicSetting sends aicOption
 * with the chosen on/off value through the AI Companion controller: as host when the user is host
 * or co-host, and as participant otherwise. After onCreate, host-change and co-host-assignment
 * events re-check the user's role and may dismiss the dialog. Four meeting-status and recording
 * events only call refreshContent.
 */
package us.zoom.aicplus.conf.dialog.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.receive.ZmReceiveAicTurnOffDialogFramgent;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;

public class ZmAicSelfClickTurnOffDialogFragment extends ZmReceiveAicTurnOffDialogFramgent {
    @Override
    protected void updateAicSetting(boolean turnOn) {
        // The role is read at call time, so a role change between showing and confirming selects
        // the matching controller call. Both branches target the current conference instance
        // rather than the fragment's meeting field.
        if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()) {
            MeetingSDKMgr sdkMgr = MeetingSDKMgr.INSTANCE;
            sdkMgr.getSdkContainer().getAiCompanion().getAiCompanionController().setAiCompanionOptionAsHost(
                    sdkMgr.getSdkContainer().getMeeting().getCurrentConfInstInfo(), aicOption,
                    turnOn);
        } else {
            MeetingSDKMgr sdkMgr = MeetingSDKMgr.INSTANCE;
            sdkMgr.getSdkContainer().getAiCompanion().getAiCompanionController().setAiCompanionOptionAsParticipant(
                    sdkMgr.getSdkContainer().getMeeting().getCurrentConfInstInfo(), aicOption,
                    turnOn);
        }
    }

    private void dismissIfNeeded() {
        if (shouldDismiss()) {
            dismiss();
        }
    }

    /**
     * Only a host or co-host in a webinar keeps the dialog open. For example, a non-host with
     * webinar enabled makes the first condition true, so this returns true and the dialog is
     * dismissed.
     */
    private boolean shouldDismiss() {
        if (!ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()
                || !ConfHelper2.isWebinarEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    /**
     * Observers use the fragment as lifecycle owner, so they are removed when the fragment is
     * destroyed. Without an activity in onCreate, none are added.
     */
    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ViewModelRegistry viewModelRegistry = ViewModelRegistry.getInstance();

        AicPlusReceiveConfViewModel receiveConfViewModel =
                viewModelRegistry.getViewModel(activity, AicPlusReceiveConfViewModel.class);
        LiveData<Boolean> hostChangeLiveData = receiveConfViewModel.getHostChangeLiveData();
        // The event payload is ignored; each host or co-host event just re-runs the role check.
        hostChangeLiveData.observe(this, data -> {
            dismissIfNeeded();
        });

        LiveData<Boolean> assignCoHostLiveData = receiveConfViewModel.getAssignCoHostLiveData();
        assignCoHostLiveData.observe(this, data -> {
            dismissIfNeeded();
        });

        LiveData<Boolean> meetingStatusRefreshQueryLiveData =
                receiveConfViewModel.getMeetingStatusRefreshQueryLiveData();

        // Status and recording events only refresh the content and never dismiss the dialog.
        meetingStatusRefreshQueryLiveData.observe(this, data -> {
            refreshContent();
        });

        LiveData<Boolean> meetingStatusRefreshSummaryLiveData =
                receiveConfViewModel.getMeetingStatusRefreshSummaryLiveData();
        meetingStatusRefreshSummaryLiveData.observe(this, data -> {
            refreshContent();
        });

        LiveData<Boolean> meetingStatusQuerySettingLiveData =
                receiveConfViewModel.getMeetingStatusQuerySettingLiveData();
        meetingStatusQuerySettingLiveData.observe(this, data -> {
            refreshContent();
        });

        LiveData<Boolean> cmrRecordingStatusLiveData =
                receiveConfViewModel.getCmrRecordingStatusLiveData();
        cmrRecordingStatusLiveData.observe(this, data -> {
            refreshContent();
        });
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicSelfClickTurnOffDialogFragment;
    }
}
