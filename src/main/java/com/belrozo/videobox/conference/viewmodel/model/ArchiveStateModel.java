package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.model.data.AlertDialogData;
import com.belrozo.videobox.conference.model.data.ControlBarUIInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogData;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;

/**
 * Archiving state of the conference screen: the archive tip text shown in the meeting status, and
 * the dialog fragments (record control, archive reminder ...) it asks the screen to show.
 */
public class ArchiveStateModel extends BaseConfModel {
    @Nullable
    private CharSequence archiveTipMessage;
    @NonNull
    private final ControlBarUIInfo controlBarUIInfo = new ControlBarUIInfo();
    /** Height of the live-webinar panel above the toolbar (0 without it); the captions stand above it. */
    private int webinarPanelHeight = 0;
    @NonNull
    private final ArchiveStatus status = new ArchiveStatus();

    public ArchiveStateModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ArchiveStateModel";
    }

    public void setArchiveTip(@Nullable CharSequence tip) {
        archiveTipMessage = tip;
    }

    @Nullable
    public CharSequence getArchiveTipMessage() {
        return archiveTipMessage;
    }

    public void setWebinarPanelHeight(int height) {
        webinarPanelHeight = height;
    }

    public int getWebinarPanelHeight() {
        return webinarPanelHeight;
    }

    /** The heights and half-open state of the screen's control bars; one instance per model. */
    @NonNull
    public ControlBarUIInfo getControlBarUIInfo() {
        return controlBarUIInfo;
    }

    /** The options of the current meeting; all off while it has no conference context. */
    @NonNull
    public ConfParams getConfParams() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return new ConfParams(confContext == null ? null : confContext.getAppContextParams());
    }

    /** Whether the meeting is being archived. */
    public boolean isArchived() {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getConfigApi().isMeetingArchiveInProgress(meeting.getCurrentConfInstInfo());
    }

    public void showDialog(ZmDialogFragmentType type) {
        showDialogFragment(new DialogData(type));
    }

    public void showDialogFragment(DialogData data) {
        mConfViewModel.getMutableLiveData(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT).setValue(data);
    }

    public void showAlertDialog(AlertDialogData data) {
        mConfViewModel.getMutableLiveData(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG).setValue(data);
    }

    /** Shows the text as a meeting tip: language interpretation (audio, video or all) has ended. */
    public void showTip(@NonNull String tip) {
        showMeetingTip(us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID.TIP_INTERPRETATION_ENDED, tip);
    }

    /** Tells me, once interpretation starts, that I am an interpreter. */
    public void showInterpreterTip() {
        android.content.Context context = us.zoom.libtools.ZmBaseApplication.getInstance();
        if (context != null) {
            showMeetingTip(us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID.TIP_INTERPRETER,
                    context.getString(us.zoom.videomeetings.R.string.zm_interpreter_tip_c));
        }
    }

    /** Hands the tip to the screen's meeting tips (ON_SHOW_MEETING_TIP), as ConfAppViewModel's tips do. */
    private void showMeetingTip(@NonNull us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID id, @NonNull String text) {
        com.belrozo.videobox.conference.state.ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new com.belrozo.videobox.conference.model.message.ConfUICommand<>(new com.belrozo.videobox.conference.model.message.ConfUICmdData(
                        ConfInstMgr.getInstance().getCurrentConfInstType(),
                        com.belrozo.videobox.conference.model.message.ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                        new us.zoom.component.businessline.meeting.layout.common.data.MeetingTip.MeetingBasicTipData(id, text)));
    }

    /** The archive's status as the screen's notices read it. */
    @NonNull
    public ArchiveStatus getStatus() {
        return status;
    }

    /** The archive's status: how long its notices stay (ms); 0 until it is set. */
    public static class ArchiveStatus {
        private int duration;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
